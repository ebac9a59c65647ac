package com.velnevio.mydefaultpname.container;

import com.velnevio.mydefaultpname.utils.TextChecks;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Stored container row for an event, with its menu JSON, banners and filters. The constants below
 * are the navigation targets used by ContainerNavigator.
 */
public class ContainerInfo implements Serializable {

	/**
	 * Need to make a static SUID for serializing
	 */
	private static final long serialVersionUID = 7922206465033016477L;

	@DatabaseField(generatedId=true, columnName="id")
	private long id;

	@DatabaseField(columnName="title")
	private String title = null;

	@DatabaseField(columnName="filters")
	private String filters = null;

	@DatabaseField(columnName="appID")
	private String appID = null;

	@DatabaseField(columnName="appVersion")
	private String appVersion = null;

	@DatabaseField(columnName="portBanner")
	private String portBanner = null;

	@DatabaseField(columnName="landBanner")
	private String landBanner = null;

	@DatabaseField(columnName="isContainerOverridden")
	private String isContainerOverridden = null;

	@DatabaseField(columnName="containers")
	private String containers = null;

	@DatabaseField(columnName="jsonMenu")
	private String json = null;

	@DatabaseField(columnName="jsonMenuTesting")
	private String jsonTesting = null;

	@DatabaseField(columnName="refreshTime")
	private String refreshTime = null;

	@DatabaseField(columnName="containerEventId")
	private String containerEventId;

	public static final int ALL = 1;
	public static final int YEAR = 2;
	public static final int TOPIC = 3;
	public static final int AUDIENCE = 4;
	public static final int MY_EVENTS = 5;

	public ContainerInfo() { }

	/**
	 * get _id from table
	 * @return id
	 */
	public long getId() {
		return id;
	}

	/**
	 * sets ID (from within table)
	 * @param id The id of the Container
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * get Title
	 * @return title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * sets Title
	 * @param title Title of Container
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * get Filters
	 * @return filters
	 */
	public String getFilters() {
		return filters;
	}

	/**
	 * sets Filters
	 * @param filters
	 */
	public void setFilters(String filters) {
		this.filters = filters;
	}

	
	/**
	 * Parses filters as alternating key/value pairs in which each key is numeric. For "1,Topic
	 * A,2,Topic B" this gives {1=Topic A, 2=Topic B}, in input order.
	 */
	public LinkedHashMap<String, String> getFilterMap() {
		final LinkedHashMap<String, String> filtersMap = new LinkedHashMap<String, String>();
		final String[] split = filters.split(",");
		for (int i = 0; i < split.length; i++){
			try {
				Integer.parseInt(split[i].trim());
				// A non-numeric entry throws NumberFormatException and is skipped; the value
				// after a stored key is stepped over. A numeric entry with no following value
				// ends parsing and returns the pairs found so far.
				filtersMap.put(split[i].trim(), split[i+1].trim());
				i++;
			} catch (NumberFormatException n) {
				// non-numeric entries are not keys, skip them
			} catch (ArrayIndexOutOfBoundsException a) {
				return filtersMap;
			}
		}
		
		return filtersMap;
	}
	
	
	/**
	 * get appID
	 * @return appID
	 */
	public String getAppID() {
		return appID;
	}

	/**
	 * 
	 * @param appID AppID
	 */
	public void setAppID(String appID) {
		this.appID = appID;
	}

	/**
	 * get appVersion
	 * @return appVersion
	 */
	public String getAppVersion() {
		return appVersion;
	}

	/**
	 * 
	 * @param appVersion Version of app
	 */
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	/**
	 * get portBanner
	 * @return portBanner
	 */
	public String getPortBanner() {
		return portBanner;
	}

	/**
	 * 
	 * @param portBanner PortraitBanner
	 */
	public void setPortBanner(String portBanner) {
		this.portBanner = portBanner;
	}

	/**
	 * get landBanner
	 * @return landBanner
	 */
	public String getLandBanner() {
		return landBanner;
	}
	/**
	 * sets landBanner
	 * @param landBanner LandscapeBanner
	 */
	public void setLandBanner(String landBanner) {
		this.landBanner = landBanner;
	}

	/**
	 * @return isContainerOverridden
	 */
	public boolean isContainerOverridden() {
		// Stored as text; only a value that TextChecks counts as "yes" makes this true.
		return TextChecks.isYes(isContainerOverridden);
	}
	/**
	 * sets isContainerOverridden( Yes or No)
	 * @param isContainerOverridden
	 */
	public void setIsContainerOverridden(String isContainerOverridden) {
		this.isContainerOverridden = isContainerOverridden;
	}
	
	/**
	 * get containers
	 * @return containers
	 */
	public String getContainers() {
		return containers;
	}
	/**
	 * set containers
	 * @param containers
	 */
	public void setContainers(String containers) {
		this.containers = containers;
	}
	
	/**
	 * get json
	 * @return json
	 */
	public String getJson() {
		return json;
	}
	/**
	 * set json
	 * @param json
	 */
	public void setJson(String json) {
		this.json = json;
	}

	public String getJsonTesting() {
		return jsonTesting;
	}

	public void setJsonTesting(String jsonTesting) {
		this.jsonTesting = jsonTesting;
	}
	
	/**
	 * get refreshTime
	 * @return refreshTime
	 */
	public String getRefreshTime() {
		return refreshTime;
	}

	/**
	 * set refreshTime
	 * @param refreshTime
	 */
	public void setRefreshTime(String refreshTime) {
		this.refreshTime = refreshTime;
	}

	public void setContainerEventId(String containerEventId) {
		this.containerEventId = containerEventId;
	}

	public String getContainerEventId() {
		return containerEventId;
	}
	
}
