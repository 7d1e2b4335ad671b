/*
 * Loads the option list for one filter type and hands it to a listener, serving it from a
 * per-activity preferences cache when possible. generateFilterAdapter picks the PARAM row for the
 * type. generateUrlData derives a cache key from the type and request parameters and checks the
 * JSON stored under "content". Otherwise getData posts to the row's URL and stores the reply's
 * selection list in the static caches and back into preferences. The context must be an Activity,
 * since both methods cast it to one.
 */
package com.miretia.xiaoerbao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterUtil {

    public static final String FILTER_SELECTED_KEY_ID = "id";
    public static final String FILTER_SELECTED_KEY_NAME = "selected";
    /**
     * Filter types index the rows of PARAM, 0 to 9.
     */
    public static final int FILTER_TYPE_DEPARTMENT = 0;
    public static final int FILTER_TYPE_CHANNEL = 1;
    public static final int FILTER_TYPE_PURPOSE_REGION = 2;
    public static final int FILTER_TYPE_AREA = 3;
    public static final int FILTER_TYPE_HOUSE_SPECIAL = 4;
    public static final int FILTER_TYPE_BUY_PURPOSE = 5;
    public static final int FILTER_TYPE_CUSTOM_GRADE = 6;
    public static final int FILTER_TYPE_REMIND = 7;
    public static final int FILTER_TYPE_LIVE_REGION = 8;
    public static final int FILTER_TYPE_ESTATE_PRODUCT = 9;
    public static final String FILTER_TYPE_KEY = "filterType";
    public static final String FILTER_SELECTED_PARAMETERS = "parameters";
    public static final int FILTER_TYPE_MAX_SIZE = 5;
    /**
     * When false, getData neither records nor persists new lists, but lists already in preferences
     * are still read.
     */
    public static boolean ENABLE_DATA_CACHE = true;
    public static boolean IS_FIRST_IN = false;
    /**
     * Column positions within each PARAM row and within DEFAULT_PARAM_KEYS.
     */
    public static final int PARAM_TITLE = 0;
    public static final int PARAM_URL = 1;
    public static final int PARAM_JSON_KEY = 2;
    public static final int PARAM_FIRST_KEY = 3;
    public static final int PARAM_SECOND_KEY = 4;
    public static final String[] DEFAULT_PARAM_KEYS = {"", "", "list", "id", "name"};
    /**
     * One row per filter type, in the order of the FILTER_TYPE constants: title, request URL, JSON
     * key, then the id and name keys taken from DEFAULT_PARAM_KEYS. Rows 2 and 8 share the same
     * title and URL.
     */
    public static final String[][] PARAM = new String[][]{
            {"部门", "http://api.example/apiv1/bao/viewSourceDepartment", "content", DEFAULT_PARAM_KEYS[PARAM_FIRST_KEY], DEFAULT_PARAM_KEYS[PARAM_SECOND_KEY]},  // department
            {"资源途径", "http://api.example/apiv1/bao/viewSourcePath", "content", DEFAULT_PARAM_KEYS[PARAM_FIRST_KEY], DEFAULT_PARAM_KEYS[PARAM_SECOND_KEY]},
            {"区域", "http://api.example/apiv1/bao/viewRegions", "content", DEFAULT_PARAM_KEYS[PARAM_FIRST_KEY], DEFAULT_PARAM_KEYS[PARAM_SECOND_KEY]},
            {"面积", "http://api.example/apiv1/bao/viewAreas", "content", DEFAULT_PARAM_KEYS[PARAM_FIRST_KEY], DEFAULT_PARAM_KEYS[PARAM_SECOND_KEY]},
            {"特色房源", "http://api.example/apiv1/bao/viewFeatures", "content", DEFAULT_PARAM_KEYS[PARAM_FIRST_KEY], DEFAULT_PARAM_KEYS[PARAM_SECOND_KEY]},
            {"购房目的", "http://api.example/apiv1/bao/viewPurpose", "content", DEFAULT_PARAM_KEYS[PARAM_FIRST_KEY], DEFAULT_PARAM_KEYS[PARAM_SECOND_KEY]},
            {"客户等级", "http://api.example/apiv1/bao/viewCustomerGrade", "content", DEFAULT_PARAM_KEYS[PARAM_FIRST_KEY], DEFAULT_PARAM_KEYS[PARAM_SECOND_KEY]},
            {"特别提醒", "http://api.example/apiv1/bao/viewIfRemind", "content", DEFAULT_PARAM_KEYS[PARAM_FIRST_KEY], DEFAULT_PARAM_KEYS[PARAM_SECOND_KEY]},
            {"区域", "http://api.example/apiv1/bao/viewRegions", "content", DEFAULT_PARAM_KEYS[PARAM_FIRST_KEY], DEFAULT_PARAM_KEYS[PARAM_SECOND_KEY]},
            {"楼盘产品", "http://api.example/apiv1/bao/viewProductTypes", "content", DEFAULT_PARAM_KEYS[PARAM_FIRST_KEY], DEFAULT_PARAM_KEYS[PARAM_SECOND_KEY]},
    };

    /**
     * Both maps hold the same lists under the same keys: the SparseArray is checked before
     * storing, and the HashMap is what gets serialized to preferences. Being static, they last for
     * the process and are shared by all callers.
     */
    public static SparseArray<List<Map<String, Object>>> netDataCache = new SparseArray<>();
    public static Map<Integer, List<Map<String, Object>>> netData = new HashMap<>();
    public static List<List<Map<String, Object>>> dataList = new ArrayList<>();
    public static String[][] keyData = new String[FILTER_TYPE_MAX_SIZE][2];

    /**
     * The listener may be called before this returns, when the list is already in preferences, or
     * later from the request callback. A filterType outside 0 to 9 throws
     * ArrayIndexOutOfBoundsException when PARAM is indexed.
     */
    public static void generateFilterAdapter(Context context, int filterType, String selectedKey, HashMap<String, Object> param, OnFilterAdapterLoadedListener listener) {
        List<Map<String, Object>> localMap = new ArrayList<>();
        generateUrlData(context, filterType, selectedKey, PARAM[filterType], param, listener);
        if (localMap.size() > 0) {
            listener.onSuccess(localMap, DEFAULT_PARAM_KEYS, selectedKey, filterType);
        }
    }

    public static void generateUrlData(final Context context, final int filterType, final String selectedKey, final String[] key, final HashMap<String, Object> param, final OnFilterAdapterLoadedListener listener) {

        final int cacheKey = generateCacheKey(filterType, param);
        // Activity.getPreferences reads a file private to that activity's class, so each activity
        // keeps its own cache.
        String listJson = ((Activity) context).getPreferences(Context.MODE_PRIVATE).getString("content", "");
        if (!"".equals(listJson)) {
            Gson g = new Gson();
            // Keys come back as Integers through the TypeToken, matching the boxed cacheKey used
            // in the lookup below.
            Map<Integer, List<Map<String, Object>>> mapTmp = g.fromJson(listJson, new TypeToken<Map<Integer, List<Map<String, Object>>>>() {
            }.getType());
            if (mapTmp.get(cacheKey) != null) {
                // A hit answers at once, with no request.
                listener.onSuccess(mapTmp.get(cacheKey), PARAM[filterType], selectedKey, filterType);
            } else {
                // On a miss, everything persisted so far is loaded into memory first. The save in
                // getData then writes the old entries back together with the new one instead of
                // replacing them.
                for (int k : mapTmp.keySet()) {
                    netDataCache.put(k, mapTmp.get(k));
                    netData.put(k, mapTmp.get(k));
                }
                getData(context, filterType, selectedKey, key, param, listener, cacheKey);
            }
        } else {
            getData(context, filterType, selectedKey, key, param, listener, cacheKey);
        }

    }

    private static void getData(final Context context, final int filterType, final String selectedKey, String[] key, HashMap<String, Object> param, final OnFilterAdapterLoadedListener listener, final int cacheKey) {
        RequestHelper.postForm(context, key[PARAM_URL], param, new RequestHelper.PostCallback() {
            @Override
            public void onSuccess(Object content) {

                // The reply must be a map whose selection entry is the list of option maps, or
                // these casts throw.
                List<Map<String, Object>> selectionMap = (List<Map<String, Object>>) ((Map<String, Object>) content).get("selection");
                Gson gson = new Gson();
                Activity activity = (Activity) context;
                SharedPreferences sp = activity.getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();

                if (ENABLE_DATA_CACHE) {
                    // Only the first reply for a key is stored; a repeated fetch for a key already
                    // in memory skips the write.
                    if (netDataCache.get(cacheKey) == null) {
                        netDataCache.put(cacheKey, selectionMap);
                        netData.put(cacheKey, selectionMap);
                        String json = gson.toJson(netData);
                        editor.putString("content", json).commit();
                    }
                }

                listener.onSuccess(selectionMap, PARAM[filterType], selectedKey, filterType);
            }

            @Override
            public void onFail(String msg) {
                listener.onFailed(msg);
            }
        }, true);
    }

    /**
     * Adds 100 times the numeric parameter value to the type. With type 1 and sourceDepartment "3"
     * the key is 1 + 3*100 = 301; with no parameters, or a value that is not an integer, it is
     * just the type. When the map has several entries only the last one iterated counts. Every
     * value must be a String, or the cast throws ClassCastException.
     */
    private static int generateCacheKey(int type, Map<String, Object> param) {
        String value = null;
        if (param != null && param.size() != 0) {
            for (Map.Entry<String, Object> entry : param.entrySet()) {
                value = (String) entry.getValue();
            }
            if (value != null) {
                try {
                    int n = Integer.valueOf(value);
                    type = type + n * 100;
                } catch (NumberFormatException e) {
                }
            }
        }

        return type;
    }

    public static HashMap<String, Object> getParamKey(int type, String parameters) {
        HashMap<String, Object> param = new HashMap<>();
        // Only the channel type gets a parameter, the chosen department. Every other type,
        // department included, gets an empty map and so a cache key equal to its type.
        switch (type) {
            case FILTER_TYPE_DEPARTMENT:

                break;
            case FILTER_TYPE_CHANNEL:
                param.put("sourceDepartment", parameters);
                break;
        }

        return param;
    }

    /**
     * Mutates and returns the same map. When srcKey has a non-null value, it moves to
     * replacementKey, overwriting any value there; in every case srcKey is gone afterwards.
     */
    public static Map<String, Object> replaceParams(Map<String, Object> srcMap, String srcKey, String replacementKey) {
        Object object = srcMap.remove(srcKey);
        if (object != null) {
            srcMap.put(replacementKey, object);
        }
        return srcMap;
    }

    public interface OnFilterAdapterLoadedListener {
        /**
         * keys is the PARAM row of the filter type, so implementations can read the id and name
         * keys at PARAM_FIRST_KEY and PARAM_SECOND_KEY.
         */
        void onSuccess(List<Map<String, Object>> fList, String[] keys, String selectedKey, int filterType);

        void onFailed(String msg);
    }
}
