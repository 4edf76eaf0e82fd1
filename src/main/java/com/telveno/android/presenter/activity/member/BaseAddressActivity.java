/*
 * Builds province, city and district lookup tables from the bundled region XML for activities that
 * drive address pickers. loadRegionData parses the asset with XmlParserHandler and makes the first
 * province, its first city and that city's first district the current selection. It then fills
 * parallel name and id arrays plus maps keyed by province name, city name, city id and district
 * name. Subclasses call loadRegionData before reading any of these fields, and use the selected*
 * fields to track what their pickers show.
 */
package com.telveno.android.presenter.activity.member;

import com.telveno.android.data.member.CityModel;
import com.telveno.android.data.member.DistrictModel;
import com.telveno.android.data.member.ProvinceModel;
import com.telveno.android.model.member.XmlParserHandler;
import com.telveno.android.presenter.activity.app.BaseActivity;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class BaseAddressActivity extends BaseActivity {
	/**
	 * 所有省
	 */
	protected String[] provinceNames;
	/**
	 * 所有省的id
	 */
	protected String[] provinceIds;
	/**
	 * key - 省 value - 市
	 */
	protected Map<String, String[]> cityNamesByProvince = new HashMap<>();
	/**
	 * key - 省 name, value - 市id
	 */
	protected Map<String, String[]> cityIdsByProvince = new HashMap<>();
	/**
	 * key - 市 , value - 区(县)
	 */
	protected Map<String, String[]> districtNamesByCity = new HashMap<>();
	/**
	 * key - 市id , value - 区(县) id
	 */
	protected Map<String, String[]> districtIdsByCity = new HashMap<>();
	/**
	 * key - 区（县） name, value - 区(县) id
	 */
	protected Map<String, String> districtIdsByName = new HashMap<>();
	protected Map<String, String> districtCodeMap = new HashMap<>();
	/**
	 * 当前省的名称
	 */
	protected String selectedProvince;
	/**
	 * 当前省的id
	 */
	protected String selectedProvinceId;
	/**
	 * 当前市的名称
	 */
	protected String selectedCity;
	/**
	 * 当前市的id
	 */
	protected String selectedCityId;
	/**
	 * 当前区(县)的名称
	 */
	protected String selectedDistrict="";
	/**
	 * 当前区(县)的id
	 */
	protected String selectedDistrictId="";

	

	/**
	 * 加载地区数据
	 */
	protected void loadRegionData() {
		// 解析省市区的XML数据
		InputStream inputStream = null;
		try {
			inputStream = this.getAssets().open("android_region.xml");

			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			XmlParserHandler handler = new XmlParserHandler();
			parser.parse(inputStream, handler);
			inputStream.close();
			List<ProvinceModel> dataList = handler.getDataList();
			/**
			 * 初始化数据
			 */
			if (dataList != null && !dataList.isEmpty()) {
				// The first entries become the default selection, so a picker has values before
				// the user moves it.
				selectedProvince = dataList.get(0).getName();
				selectedProvinceId = dataList.get(0).getId();

				List<CityModel> cityList = dataList.get(0).getCityList();
				if (cityList != null && !cityList.isEmpty()) {
					selectedCity = cityList.get(0).getName();
					selectedCityId = cityList.get(0).getId();

					List<DistrictModel> districtList = cityList.get(0)
							.getDistrictList();

					selectedDistrict = districtList.get(0).getName();
					selectedDistrictId = districtList.get(0).getId();
				}
			}
			// 初始化省市区
			provinceNames = new String[dataList.size()];
			provinceIds = new String[dataList.size()];
			// provinceNames and provinceIds share index i, so the id of provinceNames[i] is
			// provinceIds[i].
			for (int i = 0; i < dataList.size(); i++) {
				provinceNames[i] = dataList.get(i).getName();
				provinceIds[i] = dataList.get(i).getId();

				// 遍历该省下的所有市
				List<CityModel> cityList = dataList.get(i).getCityList();
				// cityNames and cityIds are parallel in the same way, in the order the XML lists
				// the cities.
				String[] cityNames = new String[cityList.size()];
				String[] cityIds = new String[cityList.size()];
				for (int j = 0; j < cityList.size(); j++) {
					cityNames[j] = cityList.get(j).getName();
					cityIds[j] = cityList.get(j).getId();

					// 遍历"某省"下的所有市区(县),并保存"市"和区(县)的信息
					List<DistrictModel> districtList = cityList.get(j)
							.getDistrictList();
					String[] districtNames = new String[districtList.size()];
					String[] districtIds = new String[districtList.size()];
					DistrictModel[] districtModels = new DistrictModel[districtList
							.size()];
					for (int k = 0; k < districtList.size(); k++) {
						DistrictModel districtModel = new DistrictModel(
								districtList.get(k).getName(),
								districtList.get(k).getId());
						// Keyed by name alone, so a district name that appears under two cities
						// keeps only the id put last.
						districtIdsByName.put(districtList.get(k).getName(),
								districtList.get(k).getId());
						districtModels[k] = districtModel;
						districtNames[k] = districtModel.getName();
						districtIds[k] = districtModel.getId();
					}

					// District names are keyed by city name but district ids by city id, so a
					// lookup must use the matching key; a repeated city name replaces the earlier
					// name array.
					districtNamesByCity.put(cityNames[j], districtNames);
					districtIdsByCity.put(cityIds[j], districtIds);
				}
				// Both city tables are keyed by province name, not province id.
				cityNamesByProvince.put(dataList.get(i).getName(), cityNames);
				cityIdsByProvince.put(dataList.get(i).getName(), cityIds);
			}

		} catch (Throwable e) {
			// Any parse or read failure is only printed; tables filled before the failure stay
			// filled, and the rest stay empty or null.
			e.printStackTrace();
		}
	}
	

}
