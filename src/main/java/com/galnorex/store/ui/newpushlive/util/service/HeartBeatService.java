/*
 * Keeps a live session's heartbeat going: startBeat stores the anchor id and posts a runnable that
 * re-posts itself every 3000 ms, each time building a JSON body from the live id, the anchor id,
 * the store id and the ticket, then sending it with PoolingHttpClients.sendData. stopBeat removes
 * the pending runnable, which ends the loop. The no-argument Handler binds to the looper of the
 * thread that creates the service, so each beat runs there.
 */
package com.galnorex.store.ui.newpushlive.util.service;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.galnorex.store.ui.newpushlive.Constant;
import com.galnorex.store.ui.newpushlive.RequestUrlConsts;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class HeartBeatService {
    private Handler handler = new Handler();
    private String anchor_id,live_id;
    private  HttpURLConnection httpURLConnection;

    public HeartBeatService(String live_id) {
        this.live_id = live_id;
    }

    Runnable callback= new Runnable() {
        @Override
        public void run() {
            // The next beat is queued before this one is sent, so beats start 3000 ms apart
            // whatever the send costs.
            handler.postDelayed(this,3000);
            Log.e("心跳","run: ");
            String url = RequestUrlConsts.heartBeat();
            String data = dealData(live_id,anchor_id);
            PoolingHttpClients.sendData(url,data);
        }
    };
    private String dealData(String id, String anchor_id) {
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        map.put("anchor_id",anchor_id);
        map.put("store_id",Constant.StoreId);
        map.put("ticket",Constant.ticket);
        map.put("request_from","app");

        return buildRequestParams(map);
    }
    public static String buildRequestParams(Object data){
        return new Gson().toJson(data);
    }
    public void startBeat(String anchorId){
        anchor_id =anchorId;
        if (callback!=null) {
            // Removing first means a second startBeat restarts the single loop instead of running
            // two loops at once.
            handler.removeCallbacks(callback);
            handler.post(callback);
        }
    }
    public void stopBeat(){
        handler.removeCallbacks(callback);
        Log.e("心跳检测","---stop--- ");
    }
}
