/*
 * Edits an existing delivery address or creates a new one, posts it to the server and returns the
 * saved record to the caller. initData picks the mode from the intent: a passed UserAddressVo
 * fills the form and the three region codes, otherwise a blank one is created. Region codes come
 * either from the local database pickers or, in map-only mode, from a map result whose names
 * getCode matches back to codes. The pickers go province, then city, then area, and each level
 * narrows the next. onClick checks the form, save builds and sends the request, and a success code
 * sends the first returned address back with RESULT_OK.
 */
package com.galnorex.store.ui.newlive.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galnorex.store.R;
import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.http.RequestParams;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.ui.newlive.ServiceUrlManager;
import com.galnorex.store.ui.newlive.alert.AlertDialogAddress;
import com.galnorex.store.ui.newlive.base.BABaseActivity;
import com.galnorex.store.ui.newlive.entity.BaiduAddress;
import com.galnorex.store.ui.newlive.entity.UserAddressVo;
import com.galnorex.store.ui.newlive.util.ResultManager;
import com.galnorex.store.ui.newlive.util.SizeUtil;
import com.galnorex.store.ui.newlive.util.Util;
import com.galnorex.store.utils.DialogUtil;
import com.galnorex.store.utils.address.AreaVo;
import com.galnorex.store.utils.address.DatabaseUtil;

import java.util.List;
import java.util.Map;

/**
 * A single onClick handles every tap, choosing the branch by view id.
 */
public class ChangeAddressActivity extends BABaseActivity implements View.OnClickListener {

    private static final String TAG = "ChangeAddressActivity";
    /**
     * Section hidden by initData when map-only mode is on.
     */
    private View view;
    private LinearLayout webview_title_leftLin;
    private TextView webview_title_text,activity_change_address_cancle;
    private EditText activity_change_address_name,activity_change_address_tel,activity_change_address_address,activity_change_address_postcode,activity_change_detail_address;
    private TextView activity_change_address_save,activity_change_address_province,activity_change_address_city,activity_change_address_area;
    private ImageView btn_dingwei;
    private View webview_title_topView;
    /**
     * Address being edited or built; after initData it is never null, because the add case creates
     * a fresh one, and onActivityResult writes map texts and coordinates into it.
     */
    private UserAddressVo addressVo;

    /**
     * Names last picked in the dialogs; a new pick is compared against them to decide whether
     * lower levels must be reset. getCode takes parameters with the same names and does not update
     * these fields.
     */
    private String cityName;
    private String provinceName;
    private String areaName;
    /**
     * Map-only mode from the intent; when true the region labels and the address field open the
     * map instead of the database pickers, and save requires coordinates.
     */
    private boolean dingwei_only;
    /**
     * Local region database, created at the end of initData and read by the pickers and getCode.
     */
    private DatabaseUtil databaseUtil;

    // 省id,市id,区id
    private String provincePcode="",cityPcode="",areaPcode="";


    @Override
    protected void initAction() {
        btn_dingwei.setOnClickListener(this);
        webview_title_leftLin.setOnClickListener(this);
        activity_change_address_province.setOnClickListener(this);
        activity_change_address_city.setOnClickListener(this);
        activity_change_address_area.setOnClickListener(this);
        activity_change_address_save.setOnClickListener(this);
        activity_change_address_cancle.setOnClickListener(this);
    }

    @Override
    protected void initGui() {
        btn_dingwei = (ImageView) findViewById(R.id.btn_dingwei);
        webview_title_topView = findViewById(R.id.webview_title_topView);
        setTransparent(webview_title_topView);

        webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
        webview_title_text = (TextView) findViewById(R.id.webview_title_text);

        view =  findViewById(R.id.view);


        activity_change_detail_address = (EditText) findViewById(R.id.activity_change_detail_address);
        activity_change_address_province = (TextView) findViewById(R.id.activity_change_address_province);
        activity_change_address_city = (TextView) findViewById(R.id.activity_change_address_city);
        activity_change_address_area = (TextView) findViewById(R.id.activity_change_address_area);
        activity_change_address_name = (EditText) findViewById(R.id.activity_change_address_name);
        activity_change_address_tel = (EditText) findViewById(R.id.activity_change_address_tel);
        activity_change_address_address = (EditText) findViewById(R.id.activity_change_address_address);
        activity_change_address_postcode = (EditText) findViewById(R.id.activity_change_address_postcode);

        activity_change_address_save = (TextView) findViewById(R.id.activity_change_address_save);
        activity_change_address_save.setBackgroundColor(SizeUtil.getMaincolor());
        activity_change_address_cancle = (TextView) findViewById(R.id.activity_change_address_cancle);


    }

    @Override
    protected void initData() {
        // Defaults to false, so the database pickers are used unless the caller asks for map mode.
        dingwei_only =getIntent().getBooleanExtra("dingwei_only",false);
        // A non-null value means edit mode.
        addressVo= (UserAddressVo) getIntent().getSerializableExtra("UserAddressVo");
        view.setVisibility(dingwei_only?View.GONE:View.VISIBLE);
        if (addressVo!=null){
            webview_title_text.setText(getResString(R.string.title_xiugaishouhuodizhi));

            activity_change_address_name.setText(addressVo.getName());
            activity_change_address_tel.setText(addressVo.getTel());
            activity_change_address_province.setText(addressVo.getProvince_txt());
            activity_change_address_city.setText(addressVo.getCity_txt());
            activity_change_address_area.setText(addressVo.getArea_txt());
            activity_change_address_address.setText(addressVo.getAddress());
            activity_change_detail_address.setText(addressVo.getAddress_detail());
            activity_change_address_postcode.setText(addressVo.getZipcode());


            // The codes are copied so the city and area pickers and the save checks see the
            // existing choice without picking again.
            provincePcode=addressVo.getProvince();
            cityPcode=addressVo.getCity();
            areaPcode=addressVo.getArea();
        }else {//新增
            // Gives onActivityResult and save an object to write coordinates and texts into.
            addressVo=new UserAddressVo();
            webview_title_text.setText("新增收货地址");
        }
        // Focusing the address field opens the map only in map-only mode; otherwise it stays a
        // plain text field.
        activity_change_address_address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    if (dingwei_only){
                        if (addressVo!=null) {
                            Log.e(TAG, "要修改的地址: " + addressVo.toString() + "\n");
                            display.goMap(addressVo);

                        }else {
                            display.goMap(null);
                        }
                    }
                }
            }
        });
        // Created last, so the picker queries in onClick depend on initData having run.
        databaseUtil=new DatabaseUtil(ChangeAddressActivity.this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.webview_title_leftLin){
            onBackPressed();
        }
        else if (v.getId()==R.id.btn_dingwei){
            if (addressVo!=null) {
                Log.e(TAG, "要修改的地址: " + addressVo.toString() + "\n");
                display.goMap(addressVo);
            }else {
                display.goMap(null);
            }
        }else if (v.getId()==R.id.activity_change_address_province){
            // In map-only mode the region labels cannot be picked by hand; every tap goes to the
            // map.
            if (dingwei_only){
                if (addressVo!=null){
                    display.goMap(addressVo);
                }else {
                    display.goMap(null);
                }
            }else {
                queryProvince();
            }
        }else if (v.getId()==R.id.activity_change_address_city){
            if (dingwei_only){
                if (addressVo!=null){
                    display.goMap(addressVo);
                }else {
                    display.goMap(null);
                }
            }else {
                // Cities are queried by the parent province code, so a province must be chosen
                // first.
                if (provincePcode.equals(""))
                    DialogUtil.getInstance().makeToast(getResString(R.string.order_qingxianxuanzeshengfen));
                else
                queryCity(provincePcode);
            }
        }else if (v.getId()==R.id.activity_change_address_area){
            if (dingwei_only){
                if (addressVo!=null){
                    display.goMap(addressVo);
                }else {
                    display.goMap(null);
                }
            }else {
                // Areas need a city code, and a city needs a province, so both are checked in
                // order.
                if (provincePcode.equals(""))
                    DialogUtil.getInstance().makeToast(getResString(R.string.order_qingxianxuanzeshengfen));
                else if (cityPcode.equals(""))
                    DialogUtil.getInstance().makeToast(getResString(R.string.order_qingxianxuanzechengshi));
                else
                queryArea(cityPcode);
            }

        }else if (v.getId()==R.id.activity_change_address_save){

            // Checks run in form order and stop at the first empty field with one toast. Postcode
            // and detail address are not required here; phone format, coordinates and postcode are
            // checked later in save.
            if (activity_change_address_name.getText().toString().equals("")){
                DialogUtil.getInstance().makeToast(getResString(R.string.order_qingshurushouhuorenxingming));
            }else if (activity_change_address_tel.getText().toString().equals("")){
                DialogUtil.getInstance().makeToast(getResString(R.string.order_qingshurudianhua));
            }else if (provincePcode.equals("")){
                DialogUtil.getInstance().makeToast(getResString(R.string.order_qingxianxuanzeshengfen));
            }else if (cityPcode.equals("")){
                DialogUtil.getInstance().makeToast(getResString(R.string.order_qingxianxuanzechengshi));
            }else if (areaPcode.equals("")){
                DialogUtil.getInstance().makeToast(getResString(R.string.order_qingxianxuanzequxianm));
            }else if (activity_change_address_address.getText().toString().equals("")){
                DialogUtil.getInstance().makeToast(getResString(R.string.order_qingshuruxiangqingdizhi));
            }else
                save();
        }else if (v.getId()==R.id.activity_change_address_cancle){
            finish();
        }
    }

    /**
     * Builds the request map while checking phone, coordinates and postcode, and returns early
     * with a toast on the first failure so no request is sent. Otherwise it posts to SAVE_ADDRESS
     * with a progress dialog that the callbacks hide.
     */
    public void save() {
        // 保存地址
        Map<String, Object> map=RequestParams.getCommonMap();
        // The phone passes if either Util check accepts it; a failure returns before any other
        // field is added.
        if (Util.isMobileNumber(activity_change_address_tel.getText().toString()) || Util.isPhone(activity_change_address_tel.getText().toString())){
            map.put("tel", activity_change_address_tel.getText().toString());
        }
        else
        {
            DialogUtil.getInstance().makeToast("请填写正确的电话号码");
            return;
        }
        // Only an existing address carries an id; without one the request has no address_id key.
        if (addressVo!=null&&addressVo.getAddress_id()!=null) {
            Log.e(TAG, "添加收货地址getAddress_id: " + addressVo.getAddress_id());
            map.put("address_id", addressVo.getAddress_id());
        }
        map.put("name", activity_change_address_name.getText().toString());

        map.put("province", provincePcode);
        map.put("city", cityPcode);
        map.put("area", areaPcode);
        map.put("address", activity_change_address_address.getText().toString());
        map.put("address_detail", activity_change_detail_address.getText().toString());

        //当选择同城配送的时候,需要带上经纬度地址
        if (dingwei_only){
            if (addressVo.getLat()==null||addressVo.getLat().equals("")||
                    addressVo.getLng()==null||addressVo.getLng().equals("")){
                DialogUtil.getInstance().makeToast("同城配送需要精准定位");
                if (addressVo!=null){
                    display.goMap(addressVo);
                }else {
                    display.goMap(null);
                }
                return;

            }else {
                map.put("lng", addressVo.getLng());
                map.put("lat", addressVo.getLat());
            }
        }else {
            // Outside map-only mode coordinates are optional, and empty strings are sent when
            // either one is missing.
            if (addressVo.getLat()==null||addressVo.getLat().equals("")||
                    addressVo.getLng()==null||addressVo.getLng().equals("")){
                map.put("lng","");
                map.put("lat","");
            }
            else {
                map.put("lng", addressVo.getLng());
                map.put("lat", addressVo.getLat());
            }
        }

        // An empty postcode is allowed and sent as ""; a non-empty one must pass Util.isZipNO or
        // the save stops.
        if (activity_change_address_postcode.getText().toString().length()>0){
            if (Util.isZipNO(activity_change_address_postcode.getText().toString())){
                map.put("zipcode",activity_change_address_postcode.getText().toString());
            }
            else
            {
                DialogUtil.getInstance().makeToast("请填写正确的邮政编码");
                return;
            }
        }
        else{
            map.put("zipcode","");
        }

        // The dialog is hidden on failure, and on success after the result has been handled.
        showProgressDialog();
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.SAVE_ADDRESS, map, new ResponseCallBack<String>() {
            @Override
            public void onFailure(int status) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                // The body is parsed as a JSON object and err_code is read as a string; three
                // outcomes follow.
                JsonObject jsonresult = new JsonParser().parse(data).getAsJsonObject();
                Log.e("添加收货地址", "onSuccess: " + data);
                String code = jsonresult.get("err_code").getAsString();
                // Code 30001 stores err_msg as the global store id and keeps the screen open.
                if (code.equals("30001")) {
                    ConstantValues.StoreId = jsonresult.get("err_msg").getAsString();
                } else if (code.equals("0")) {
                    // On code 0 the body is turned into UserAddressVo entries, and only the first
                    // is used.
                    List<UserAddressVo> voList = new ResultManager<UserAddressVo>().resolveEntity(UserAddressVo.class, data,"添加收货地址");
                    //添加返回地址
                    if (voList != null && voList.get(0) != null) {
                        Intent intentBack=new Intent();
                        // The region texts come from this screen's labels and the coordinates from
                        // addressVo before the record is returned to the caller under
                        // USER_ADDRESS_VO.
                        voList.get(0).setProvince_txt(activity_change_address_province.getText().toString());
                        voList.get(0).setCity_txt(activity_change_address_city.getText().toString());
                        voList.get(0).setArea_txt(activity_change_address_area.getText().toString());
                        voList.get(0).setLng(addressVo.getLng());
                        voList.get(0).setLat(addressVo.getLat());
                        intentBack.putExtra("USER_ADDRESS_VO",voList.get(0));
                        setResult(RESULT_OK,intentBack);
                        finish();
                    }else {
                        DialogUtil.getInstance().makeToast( getResString(R.string.dialog_xiugaishibai));
                    }
                } else if (jsonresult.has("err_msg")) {
                    DialogUtil.getInstance().makeToast(jsonresult.get("err_msg").getAsString());
                }
                hideProgressDialog();
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_change_address;
    }

    /**
     * 查询省份
     */
    private void queryProvince() {
        // The level number passed to the dialog tells onItemClick what is being chosen: 1
        // province, 2 city, 3 area.
        List<AreaVo> strProvince=  databaseUtil.queryProvince();
        showAddressView(1,strProvince);
    }

    /**
     * 查询城市
     */
    private void queryCity(String pcode) {
        // City and area share queryCityOrArea, which lists the children of the given parent code.
        List<AreaVo> strProvince=  databaseUtil.queryCityOrArea(pcode);
        showAddressView(2,strProvince);

    }

    /**
     * 查询区县
     */
    private void queryArea(String pcode) {
        List<AreaVo> strProvince=  databaseUtil.queryCityOrArea(pcode);
        showAddressView(3,strProvince);
    }


    /**
     * Shows a picker over list. A pick updates the name, code and label for mType's level; cancel
     * only dismisses.
     */
    private void showAddressView(final  int mType, final List<AreaVo> list) {
        final AlertDialogAddress mDialog = new AlertDialogAddress(this, R.style.MyDialogForBlack,list,mType);
        mDialog.setOnResultListener(new AlertDialogAddress.OnResultListener() {
            @Override
            public void Cancel() {
                mDialog.dismiss();
            }

            @Override
            public void onItemClick(int position) {
                if (mType==1){
                    // Picking the same province again changes nothing, so the city and area
                    // already chosen survive. A different province clears the city and area codes
                    // and resets the lower labels and the address text.
                    if (!list.get(position).getName().equals(provinceName)){
                        provinceName =list.get(position).getName();
                        provincePcode =list.get(position).getPcode();

                    activity_change_address_province.setText(provinceName);

                    cityPcode="";
                    cityName=null;
                    areaPcode="";
                    activity_change_address_city.setText("选择城市 ");
                    activity_change_address_area.setText("选择区县 ");
                    activity_change_address_address.setText("");
                    }
                }
                else if (mType==2){
                    // Same rule one level down: a different city clears the area code and resets
                    // the area label and the address text.
                    if (!list.get(position).getName().equals(cityName)) {
                        cityName = list.get(position).getName();
                        cityPcode = list.get(position).getPcode();

                        activity_change_address_city.setText(cityName);

                        areaPcode = "";
                        activity_change_address_area.setText("选择区县 ");
                        activity_change_address_address.setText("");
                    }
                }
                else if (mType==3){

                    // Area is the bottom level, so it is always overwritten with nothing below to
                    // reset, but the address text is still cleared.
                    areaName = list.get(position).getName();
                    areaPcode = list.get(position).getPcode();

                    activity_change_address_area.setText(areaName);

                    activity_change_address_address.setText("");
                }

                mDialog.dismiss();
            }

        });

        // The window animation is set before show so that it applies to the opening.
        Window mWindow = mDialog.getWindow();
        mWindow.setWindowAnimations(R.style.MyDialogEnterOrExitStyle);
        mDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with data is handled, and the UserAddressVo extra is read as a
        // BaiduAddress.ResultsBean.
        if (requestCode==2&&data!=null){
            BaiduAddress.ResultsBean addressVoMap = (BaiduAddress.ResultsBean) data.getSerializableExtra("UserAddressVo");
            Log.e(TAG, "接收到的地址: "+addressVoMap+"\n" );
                if (addressVoMap!=null){
                    addressVo.setProvince_txt(addressVoMap.getProvince());
                    addressVo.setCity_txt(addressVoMap.getCity());
                    addressVo.setArea_txt(addressVoMap.getArea());
                    addressVo.setAddress(addressVoMap.getName());

                    // Concatenating with "" gives the text form of each coordinate, e.g. 39.9
                    // becomes "39.9". In map-only mode save requires these to be non-empty.
                    addressVo.setLng(addressVoMap.getLocation().getLng()+"");
                    addressVo.setLat(addressVoMap.getLocation().getLat()+"");

                    activity_change_address_province.setText(addressVo.getProvince_txt());
                    activity_change_address_city.setText(addressVo.getCity_txt());
                    activity_change_address_area.setText(addressVo.getArea_txt());
                    activity_change_address_address.setText(addressVo.getAddress());
                    // The codes must be resolved before the next three lines copy them into
                    // addressVo.
                    getCode(addressVo.getProvince_txt(),addressVo.getCity_txt(),addressVo.getArea_txt());


                    addressVo.setProvince(provincePcode);
                    addressVo.setCity(cityPcode);
                    addressVo.setArea(areaPcode);
            }
        }

    }


    /**
     * Matches names to codes level by level. The city list comes from the province code just found
     * and the area list from that city code, so the order matters. For example, names P, C, A give
     * P's code p1, then C is looked up among p1's children, giving c1, then A among c1's. Matching
     * is exact equality and stops at the first hit. A name with no match leaves that code as it
     * was before the call.
     */
    private void getCode(String provinceName, String cityName, String areaName) {
        Log.e(TAG, "getCode: "+provinceName+"---"+cityName+"---"+areaName );
        List<AreaVo> list1 = databaseUtil.queryProvince();
        for (AreaVo vo:list1) {
            if (vo.getName().equals(provinceName)){
                provincePcode=vo.getPcode();
                break;
            }
        }
        List<AreaVo> list2 = databaseUtil.queryCityOrArea(provincePcode);
        for (AreaVo vo:list2) {
            if (vo.getName().equals(cityName)){
                cityPcode=vo.getPcode();
                break;
            }
        }
        List<AreaVo> list3 = databaseUtil.queryCityOrArea(cityPcode);
        for (AreaVo vo:list3) {
            if (vo.getName().equals(areaName)){
                areaPcode=vo.getPcode();
                break;
            }
        }

        Log.e(TAG, "getCode: "+provincePcode+"---"+cityPcode+"---"+areaPcode );

    }
}
