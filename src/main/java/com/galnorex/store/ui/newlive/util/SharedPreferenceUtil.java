/*
 * Wraps one SharedPreferences file, opened when the class loads, with string and boolean getters
 * and setters that commit synchronously. It also keeps a product browsing history stored as a JSON
 * array under "LLJL_KEY". saveLLJL builds an entry from the first image, the current time and a
 * price, and noLLJL checks the stored JSON for the product id. When that check passes,
 * addLiuLanShangPing loads the history, trims it to twenty entries, appends the new one and writes
 * it back. clearLLJL empties both the in-memory list and the stored key.
 */
package com.galnorex.store.ui.newlive.util;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.galnorex.store.MLApplication;
import com.galnorex.store.ui.newlive.entity.ProductDetailsProductVo;
import com.galnorex.store.ui.newlive.entity.ShopPersonalCenterProductListVo;

import java.util.ArrayList;

public class SharedPreferenceUtil {
    public static final String SP_NAME="SP_NAME_INFO";
    /**
     * This is assigned once in the static block, so every method here reads and writes the same
     * preferences file.
     */
    private static SharedPreferences preferences;

    /**
     * In-memory browsing history. It starts empty in each process and is filled from the stored
     * JSON on the first add, before the new entry is appended and the list is written back.
     */
    public static ArrayList<ShopPersonalCenterProductListVo> shopPersonalCenterProductListVos=new ArrayList<>();

    static {
        // Mode 0 is Context.MODE_PRIVATE. The application instance must already exist when this
        // class is first used.
        preferences = MLApplication.getInstance().getSharedPreferences(SP_NAME,0);

    }

    public static String getInfoFromShared(String key){
        // Returns null when the key is absent, which the history methods use to tell "no history
        // stored" apart from an empty array.
        return preferences.getString(key,null);
    }

    public static String getInfoFromShared(String key,String defValue){
        return preferences.getString(key,defValue);
    }

    public static boolean getInfoFromShared(String key, boolean defValue){
        return preferences.getBoolean(key,defValue);
    }

    public static boolean setInfoToShared(String key, String value){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString(key,value);
        // commit writes synchronously, and its result is ignored, so this method reports true even
        // if the write fails.
        editor.commit();
        return true;
    }

    public static boolean setInfoToShared(String key, boolean value){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putBoolean(key,value);
        editor.commit();
        return true;
    }

    public static boolean removeInfo(String key){
        SharedPreferences.Editor editor=preferences.edit();
        editor.remove(key);
        editor.commit();
        return true;
    }


    public static void saveLLJL(ProductDetailsProductVo productDetailsProductVo){
        // Nothing is recorded unless the product has at least one image, because the entry always
        // uses the first one.
        if (productDetailsProductVo!=null&&productDetailsProductVo.getImages().size()>0) {
            ShopPersonalCenterProductListVo shopPersonalCenterProductListVo;
            // The original price is used when it parses above 0, otherwise the current price. A
            // missing or non-numeric value falls back to the current price.
            if (isPositivePrice(productDetailsProductVo.getOriginal_price())){
                shopPersonalCenterProductListVo=new ShopPersonalCenterProductListVo(productDetailsProductVo.getProduct_id(),productDetailsProductVo.getName(),productDetailsProductVo.getImages().get(0).getImage(), Util.getCurrentTime24(), productDetailsProductVo.getOriginal_price());

                // Products already in the stored history are skipped, so revisiting one neither
                // duplicates nor reorders it.
                if (noLLJL(productDetailsProductVo.getProduct_id())) {
                    addLiuLanShangPing(shopPersonalCenterProductListVo);
                }
            }else {
                shopPersonalCenterProductListVo=new ShopPersonalCenterProductListVo(productDetailsProductVo.getProduct_id(),productDetailsProductVo.getName(),productDetailsProductVo.getImages().get(0).getImage(), Util.getCurrentTime24(), productDetailsProductVo.getPrice());
                if (noLLJL(productDetailsProductVo.getProduct_id())) {
                    addLiuLanShangPing(shopPersonalCenterProductListVo);
                }
            }

        }
    }

    private static boolean isPositivePrice(String price){
        try {
            // For example "12.5" gives true, while "0", "-3", "abc" and null give false.
            return price!=null&&Float.parseFloat(price)>0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void addLiuLanShangPing(ShopPersonalCenterProductListVo shopPersonalCenterProductListVo){
        // Stored entries are loaded only while the in-memory list is empty, so after a clearLLJL
        // the next add starts from an empty history.
        if (shopPersonalCenterProductListVos.isEmpty()&&SharedPreferenceUtil.getInfoFromShared("LLJL_KEY")!=null) {
            JsonArray array = new JsonParser().parse(SharedPreferenceUtil.getInfoFromShared("LLJL_KEY")).getAsJsonArray();
            Gson gson = new Gson();
            for (int i=0;i<array.size();i++) {
                shopPersonalCenterProductListVos.add(gson.fromJson(array.get(i), ShopPersonalCenterProductListVo.class));
            }
        }
        // More than 19 means 20 entries. Dropping index 0, the oldest, before the add keeps the
        // list at 20 at most; for example 20 becomes 19 and then 20 again.
        if (shopPersonalCenterProductListVos.size()>19&&shopPersonalCenterProductListVos!=null) {
            shopPersonalCenterProductListVos.remove(0);
        }
        shopPersonalCenterProductListVos.add(shopPersonalCenterProductListVo);
        // The whole list is serialised again and overwrites the stored array on every add.
        SharedPreferenceUtil.setInfoToShared("LLJL_KEY", new Gson().toJson(shopPersonalCenterProductListVos));
    }


    /**
     * 清空所有的商品浏览记录
     */
    public static void clearLLJL(){
        shopPersonalCenterProductListVos.clear();
        // Both copies must be cleared; clearing only the list would let the next add reload the
        // old JSON.
        SharedPreferenceUtil.removeInfo("LLJL_KEY");
    }

    public static boolean noLLJL(String product_id){
        // The check reads the stored JSON, not the in-memory list, so it also works before any add
        // in this process.
        if (SharedPreferenceUtil.getInfoFromShared("LLJL_KEY")!=null){
            String llsp=SharedPreferenceUtil.getInfoFromShared("LLJL_KEY");
            Gson gson = new Gson();
            JsonArray array = new JsonParser().parse(llsp.toString()).getAsJsonArray();
            for(int i=0;i<array.size();i++) {
                ShopPersonalCenterProductListVo model =gson.fromJson(new JsonParser().parse(array.get(i).toString()).getAsJsonObject(), ShopPersonalCenterProductListVo.class);
                // Spaces are removed from both ids, so "12 3" matches "123".
                if (model.getProduct_id().replace(" ","").equals(product_id.replace(" ",""))){
                    return false;
                }
            }
        }

        // True means the product may be added: either no history is stored or no entry matched.
        return true;
    }
}
