/*
 * SAX callback that builds a province, city and district tree from element start tags alone,
 * reading each element's name and id attributes. Each city is attached to the province most
 * recently opened and each district to the most recent city, so document order, not nesting,
 * decides the parents. getDataList returns the live list the handler fills while parsing runs, and
 * elements with other names are skipped.
 */
package com.telveno.android.model.member;

import com.telveno.android.data.member.CityModel;
import com.telveno.android.data.member.DistrictModel;
import com.telveno.android.data.member.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析省市区XML: province/city/district, 各带name和id属性
 */
public class XmlParserHandler extends DefaultHandler {

    private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();
    private ProvinceModel provinceModel;
    private CityModel cityModel;

    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (qName.equals("province")) {
            provinceModel = new ProvinceModel(attributes.getValue("name"), attributes.getValue("id"));
            provinceList.add(provinceModel);
        } else if (qName.equals("city")) {
            cityModel = new CityModel(attributes.getValue("name"), attributes.getValue("id"));
            provinceModel.getCityList().add(cityModel);
        } else if (qName.equals("district")) {
            cityModel.getDistrictList().add(new DistrictModel(attributes.getValue("name"), attributes.getValue("id")));
        }
    }
}
