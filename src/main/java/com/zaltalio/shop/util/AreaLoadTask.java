package com.zaltalio.shop.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The province / city / area picker of the profile and address forms. It loads the regions that
 * ship with the app (assets/areas.json: provinces with id, name and cities; cities with id, name
 * and areas; areas with id and name), then shows three wheels in a dialog, starting at the names
 * given to execute(province, city, area). On OK the region text "province city area" goes into the
 * target view and the pick into the static fields below, which keep the last pick.
 */
public class AreaLoadTask extends AsyncTask<String, Void, JSONArray> {
    private static final String TAG = "AreaLoadTask";
    private static final String AREAS_ASSET = "areas.json";

    /** Ids of the address form: province, city and area id. */
    public static String province = "";
    public static String city = "";
    public static String district = "";
    /** The region text of the address form. */
    public static String street = "";

    /** Ids of the profile form: province, city and area id. */
    public static String auditState = "";
    public static String statusText = "";
    public static String bindState = "";
    /** The region text of the profile form, and the three names. */
    public static String memberAreainfo = "";
    public static String provinceText = "";
    public static String cityText = "";
    public static String areaText = "";

    private final Activity activity;
    private final TextView target;
    private String[] startNames = new String[0];
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker areaPicker;
    private LinearLayout wheels;

    public AreaLoadTask(Activity activity, TextView target) {
        this.activity = activity;
        this.target = target;
    }

    /** Builds the three wheels; call before execute. */
    public void prepare() {
        provincePicker = new NumberPicker(activity);
        cityPicker = new NumberPicker(activity);
        areaPicker = new NumberPicker(activity);
        wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (NumberPicker picker : new NumberPicker[] {provincePicker, cityPicker, areaPicker}) {
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    protected JSONArray doInBackground(String... names) {
        startNames = names;
        try {
            InputStream in = activity.getAssets().open(AREAS_ASSET);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return new JSONArray(bytes.toString("UTF-8"));
        } catch (Exception e) {
            Log.e(TAG, "cannot read " + AREAS_ASSET, e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(final JSONArray provinces) {
        if (provinces == null || activity.isFinishing()) {
            return;
        }
        fill(provincePicker, provinces, startName(0));
        fill(cityPicker, children(provinces, provincePicker, "cities"), startName(1));
        fill(areaPicker, children(children(provinces, provincePicker, "cities"), cityPicker, "areas"), startName(2));
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                JSONArray cities = children(provinces, provincePicker, "cities");
                fill(cityPicker, cities, null);
                fill(areaPicker, children(cities, cityPicker, "areas"), null);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(areaPicker, children(children(provinces, provincePicker, "cities"), cityPicker, "areas"), null);
            }
        });
        new AlertDialog.Builder(activity)
                .setView(wheels)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONArray cities = children(provinces, provincePicker, "cities");
                        JSONArray areas = children(cities, cityPicker, "areas");
                        pick(provinces.optJSONObject(provincePicker.getValue()),
                                cities.optJSONObject(cityPicker.getValue()),
                                areas.optJSONObject(areaPicker.getValue()));
                    }
                })
                .show();
    }

    private void pick(JSONObject p, JSONObject c, JSONObject a) {
        province = auditState = p.optString("id");
        city = statusText = c.optString("id");
        district = bindState = a.optString("id");
        provinceText = p.optString("name");
        cityText = c.optString("name");
        areaText = a.optString("name");
        street = memberAreainfo = provinceText + " " + cityText + " " + areaText;
        target.setText(street);
    }

    private String startName(int i) {
        return i < startNames.length ? startNames[i] : null;
    }

    /** The list under key of the entry the picker shows. */
    private static JSONArray children(JSONArray list, NumberPicker picker, String key) {
        return list.optJSONObject(picker.getValue()).optJSONArray(key);
    }

    /** Shows the names of list on the picker, at the entry named selected (else the first). */
    private static void fill(NumberPicker picker, JSONArray list, String selected) {
        String[] names = new String[list.length()];
        int value = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = list.optJSONObject(i).optString("name");
            if (names[i].equals(selected)) {
                value = i;
            }
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(value);
    }
}
