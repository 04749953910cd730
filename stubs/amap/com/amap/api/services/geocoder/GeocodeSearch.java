// Stand-in for AMap's geocoding search (AMap's search SDK is not served): asks Android's Geocoder.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Reverse geocodes on a worker thread and reports to the listener on the main thread, with
 * {@link AMapException#CODE_AMAP_SUCCESS} and the address, or a failure code and no result.
 */
public class GeocodeSearch {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        new Thread(() -> {
            RegeocodeResult result = null;
            int code = AMapException.CODE_AMAP_FAILURE;
            try {
                // Only the query's point reaches Android's Geocoder here. The radius and
                // coordinate type, which AMap's service uses, are ignored.
                LatLonPoint point = query.getPoint();
                List<Address> list = new Geocoder(context)
                        .getFromLocation(point.getLatitude(), point.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    result = new RegeocodeResult(toAddress(list.get(0)));
                    code = AMapException.CODE_AMAP_SUCCESS;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            RegeocodeResult found = result;
            int rCode = code;
            handler.post(() -> {
                if (listener != null) {
                    listener.onRegeocodeSearched(found, rCode);
                }
            });
        }, "GeocodeSearch").start();
    }

    private static RegeocodeAddress toAddress(Address address) {
        String city = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
        StringBuilder text = new StringBuilder();
        if (address.getMaxAddressLineIndex() >= 0) {
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                text.append(address.getAddressLine(i));
            }
        } else {
            for (String part : new String[]{address.getAdminArea(), city,
                    address.getSubLocality(), address.getThoroughfare(),
                    address.getSubThoroughfare(), address.getFeatureName()}) {
                if (part != null) {
                    text.append(part);
                }
            }
        }
        // This stub fills only the full address, province and city. AMap's RegeocodeAddress also
        // carries the district, township, roads, POIs and area code.
        return new RegeocodeAddress(text.toString(), address.getAdminArea(), city);
    }

    public interface OnGeocodeSearchListener {

        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
