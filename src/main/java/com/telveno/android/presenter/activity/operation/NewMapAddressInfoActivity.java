/*
 * Displays one store on a Baidu map, centred and zoomed on coordinates from the launching Intent,
 * with the store name, address and hours in text views and the name also floated as a label over
 * the point. onCreate fixes the call order: initData fills the fields that initViews writes to the
 * text views and that initMap turns into map positions, and initViews must find the MapView before
 * initMap asks it for its map. Pause, resume and destroy are passed on to the MapView, and the
 * back row closes the screen.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;

public class NewMapAddressInfoActivity extends BaseActivity implements View.OnClickListener {

    private MapView mapView;
    /**
     * Parsed from string extras in initData; both must be set before initMap builds the location
     * data and the LatLng from them.
     */
    private Double longitude, latitude;
    private String store_title, address, business_hours; //门店信息

    private BaiduMap baiduMap;

    private RelativeLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_map_address_info);
        initData();
        initViews();
        initListener();
        initMap();
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        // Feeds the store coordinates to the location layer, so the my-location marker is drawn at
        // the store's point; accuracy 0 and direction 90 are fixed values here.
        MyLocationData locationData = new MyLocationData.Builder().accuracy(0)
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(90).latitude(latitude)
                .longitude(longitude).build();
        float maxZoom = baiduMap.getMaxZoomLevel(); //获取最大缩放层级
        baiduMap.setMyLocationData(locationData);

        LatLng latLng = new LatLng(latitude, longitude);
        //显示在可视区域中心点
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, maxZoom -2);
        baiduMap.animateMapStatus(mapStatusUpdate);

        //显示标题信息
        TextView textView = new TextView(this);
        textView.setText(store_title);
        // The TextView built above becomes the info window's content, anchored at the same store
        // point with a vertical offset of -25.
        InfoWindow infoWindow = new InfoWindow(textView,latLng,-25);
        baiduMap.showInfoWindow(infoWindow);
        baiduMap.setMapType(1);  //设置地图类型
    }

    private void initListener() {
        backLayout.setOnClickListener(this);
    }

    private void initViews() {
        mapView = (MapView) findViewById(R.id.bmapView);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        TextView nameView = (TextView) findViewById(R.id.tv_store_name_map_address);
        TextView addressView = (TextView) findViewById(R.id.tv_store_address_map_address);
        TextView timeView = (TextView) findViewById(R.id.tv_store_time_map_address);
        nameView.setText(store_title);
        addressView.setText(address);
        timeView.setText(business_hours);
    }

    private void initData() {
        Intent intent = getIntent();
        // Both coordinate extras must be present numeric strings: Double.valueOf throws
        // NullPointerException for a missing extra and NumberFormatException for other text, which
        // ends onCreate before any view is set up.
        longitude = Double.valueOf(intent.getStringExtra("longitude"));
        latitude = Double.valueOf(intent.getStringExtra("latitude"));
        store_title = intent.getStringExtra("store_title");
        address = intent.getStringExtra("address");
        business_hours = intent.getStringExtra("business_hours");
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

    @Override
    protected void onPause() {
        mapView.onPause(); //百度地图生命周期管理
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume(); //百度地图生命周期管理
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Turns the location layer off while baiduMap still belongs to a live MapView, then
        // destroys the view and drops the reference.
        baiduMap.setMyLocationEnabled(false); //百度地图销毁定位
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }
}
