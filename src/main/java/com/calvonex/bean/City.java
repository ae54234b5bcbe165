/*
 * Serializable city record with ids, name, parent value, first letter, a hot-city flag, three
 * numeric codes and a list of areas. The eight-argument constructor fills everything except id.
 * The no-argument constructor leaves all values at their defaults. areas and jsonBean are created
 * by field initializers in both cases, and setJsonBean blanks the incoming bean's response.
 */
package com.calvonex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件名称:City.java
 * 文件描述:城市
 */
public class City implements Serializable{
	private static final long serialVersionUID = 1L;
	private int id;
	private String cityid;
	private String city;
	private String father;
	private String firstletter;
	private int ishot;//是否热门城市
	private int messageCode;
	private int released;
	private int involved;
	
	/**
	 * id is not a parameter, so it stays 0 until setId is called.
	 */
	public City(String cityid,String city,String father,String firstletter,int ishot,int messageCode,int released,int involved){
		this.cityid = cityid;
		this.city = city;
		this.father = father;
		this.firstletter = firstletter;
		this.ishot = ishot;
		this.messageCode = messageCode;
		this.released = released;
		this.involved = involved;
	}

	/**
	 * Starts as an empty ArrayList, so getAreas is non-null unless setAreas(null) is called.
	 * setAreas keeps the caller's list itself.
	 */
	private List<Area> areas = new ArrayList<Area>();

	JsonBean jsonBean = new JsonBean();

	public JsonBean getJsonBean() {
		return jsonBean;
	}

	/**
	 * Same as the order record: it sets the passed bean's response to "" before storing it, and
	 * throws NullPointerException on null.
	 */
	public void setJsonBean(JsonBean jsonBean) {
		jsonBean.setResponse("");
		this.jsonBean = jsonBean;
	}

	public List<Area> getAreas() {
		return areas;
	}

	public void setAreas(List<Area> areas) {
		this.areas = areas;
	}

	/**
	 * Leaves the strings null and the ints 0; only areas and jsonBean get objects, from their
	 * initializers.
	 */
	public City() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getFather() {
		return father;
	}

	public void setFather(String father) {
		this.father = father;
	}

	public String getFirstletter() {
		return firstletter;
	}

	public void setFirstletter(String firstletter) {
		this.firstletter = firstletter;
	}

	public int getIshot() {
		return ishot;
	}

	public void setIshot(int ishot) {
		this.ishot = ishot;
	}

	public int getMessageCode() {
		return messageCode;
	}

	public void setMessageCode(int messageCode) {
		this.messageCode = messageCode;
	}

	public int getReleased() {
		return released;
	}

	public void setReleased(int released) {
		this.released = released;
	}

	public int getInvolved() {
		return involved;
	}

	public void setInvolved(int involved) {
		this.involved = involved;
	}

}
