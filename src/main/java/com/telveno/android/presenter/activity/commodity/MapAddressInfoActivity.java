/*
 * Shows one store as a marker on an AMap map, with its name, address and business hours listed
 * below. Everything comes from Intent string extras. onCreate finishes at once if either
 * coordinate extra is missing. Otherwise it parses both coordinates, adds the marker and fills the
 * text views. The activity lifecycle callbacks are passed on to the MapView, which needs them to
 * manage its own state.
 */
package com.telveno.android.presenter.activity.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.telveno.android.R;
import com.telveno.android.util.Logger;
import com.telveno.android.data.commodity.StoreDetailData;
import com.telveno.android.presenter.activity.app.BaseActivity;

import java.util.ArrayList;

public class MapAddressInfoActivity extends BaseActivity implements OnClickListener {

    private MapView mapView;
    /** 返回键 */
    private RelativeLayout backButton;

    private AMap aMap;

    private MarkerOptions markerOptions;
    
    private Double latitude;
    
    private Double longitude;
    
    /** 门店详情信息 */
    private StoreDetailData.StoreInfoBean storeInfo;
    
    private String store_title;
    private String address;
    private String business_hours;
    
    private Marker storeMarker;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commodity_activity_store_map_address);
        mapView = (MapView) findViewById(R.id.map);
        // The MapView gets the saved state before getMap is called in initMap, which comes later
        // in this method.
        mapView.onCreate(savedInstanceState);
        
        Intent intent = getIntent();
        if(intent == null){
        	Logger.e("MapAddressInfoAcivitoy", "intent is  null");
        }
        // Both coordinates are needed to place the marker. Without either one, the activity closes
        // before any map or text setup.
        if(intent.getStringExtra("longitude") == null || intent.getStringExtra("latitude") == null){
        	Logger.e("MapAddressInfoAcivitoy", "longitude or latitude is  null");
        	finish();
        	return;
        }
        
        // The coordinates arrive as strings, for example "116.40" parses to 116.4. A string that
        // is not a number makes Double.valueOf throw NumberFormatException.
        longitude = Double.valueOf(intent.getStringExtra("longitude"));
        latitude = Double.valueOf(intent.getStringExtra("latitude"));
        store_title = intent.getStringExtra("store_title");
        address = intent.getStringExtra("address");
        business_hours = intent.getStringExtra("business_hours");
        
        initMap();
        initUI();
    }
    
    private void initUI() {
        backButton = (RelativeLayout) findViewById(R.id.rl_back);
        backButton.setOnClickListener(this);
        
        ((TextView)findViewById(R.id.tv_store_name_map_address)).setText(store_title);
        ((TextView)findViewById(R.id.tv_store_address_map_address)).setText(address);
        ((TextView)findViewById(R.id.tv_store_time_map_address)).setText(business_hours);
    }
    
    private void initMap() {
        // The null check makes initMap add the marker only on its first run, even if it is called
        // again.
        if (aMap == null) {
            aMap = mapView.getMap();
            setupMarker();
        }
    }
    
    private void setupMarker() {
        addStoreMarker();
    }
    
    private void addStoreMarker() {

        markerOptions = new MarkerOptions();
        // An anchor of (0.5, 0.5) puts the centre of the icon on the store's coordinates rather
        // than its bottom edge.
        markerOptions.anchor(0.5f, 0.5f);
        LatLng storeLatLng = new LatLng(latitude, longitude);
        markerOptions.position(storeLatLng);
        markerOptions.title(store_title).getInfoWindowOffsetX();
        markerOptions.draggable(false);
        markerOptions.icon(null);
        // addMarkers takes a list, so the single options object is wrapped. get(0) then returns
        // the one marker it creates.
        ArrayList<MarkerOptions> markerOptions2 = new ArrayList<MarkerOptions>();
        markerOptions2.add(markerOptions);
        storeMarker = aMap.addMarkers(markerOptions2, true).get(0);
        // Opening the info window at once shows the store title without a tap.
        storeMarker.showInfoWindow();
    }
   
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }

    }
}
