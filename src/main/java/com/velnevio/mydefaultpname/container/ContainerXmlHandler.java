/*
 * Parses the container XML through SAX callbacks. The XML holds one container record and a list of
 * app records, and each app record can contain banner records. Flags set in startElement and
 * cleared in endElement track which parent element is open. Each leaf element's text is taken from
 * CachedXmlHandler's text buffer, Base64-decoded, and copied into the matching object.
 * startDocument must run before any element, since it creates the lists and DAOs. When the closing
 * container tag arrives, ContainerSaveCallable and AppSaveCallable run as DAO batch tasks, and
 * then the banners are rewritten.
 */
package com.velnevio.mydefaultpname.container;

import android.content.Context;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.banners.BannerDataDao;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
	 * ContainerXmlHandler overrides the SAX callbacks for parsing container xml.
	 */
	public final class ContainerXmlHandler extends CachedXmlHandler {
        /** Whether the current position is within AppInfo. */
        private boolean inAppInfo = false;
        /** Whether the current position is within ContainerInfo. */
        private boolean inContainerInfo = false;
        /** Whether or not the current position is within a banner. */
        private boolean inBanner = false;

        /** List of AppInfo to be collected from a containers xml file */
        List<AppInfo> apps = null;
        /** List of BannerData to be collected from a containers xml file */
        private List<BannerData> banners = null;

        /** A single containerInfo that has been parsed out of the xml */
        ContainerInfo containerInfo = new ContainerInfo();
        /** A single appInfo that has been parsed out of the xml */
        private AppInfo currentApp = null;
        /** A single banner object that has been parsed out of the xml */
        private BannerData currentBanner = null;

        /** DAO used to access container parts */
        Dao<ContainerInfo, Integer> containerDao = null;
		/**
		 * Used only to run AppSaveCallable as a batch. The saving itself goes through a new
		 * AppInfoDao inside that callable.
		 */
		private Dao<AppInfo, Integer> appDao = null;
		/**
		 * Created in startDocument and used when the container element closes, to clear the stored
		 * banners and then save the ones parsed.
		 */
		private BannerDataDao bannerDao = null;
        /**
         * The requested container ID. It is written into the container record and into every app
         * record when they are saved.
         */
        final String containerId;


        public ContainerXmlHandler(Context c, String containerId) {
            super(c);
            this.containerId = containerId;
        }

        /**
		 * Callback method used when the parser starts the parsing process on the xml data.
		 */
        @Override
        public final void startDocument() throws SAXException {
        	super.startDocument();
        	// cache and context come from CachedXmlHandler, set up by super.startDocument.
        	containerDao = cache.daoFor(ContainerInfo.class);
        	appDao = cache.daoFor(AppInfo.class);
        	
        	// New lists are created for each document, so a second parse with the same handler
        	// does not carry over apps or banners from the first.
        	apps = new ArrayList<>();
            banners = new ArrayList<>();

             // Unlike the other two DAOs, this one is built from the context rather than taken
             // from the cache.
             bannerDao = new BannerDataDao(context);
        }

        /**
		 * Callback method used when the parser starts parsing an element.
		 * 
		 * @param uri the namespace of the element.
		 * @param localName the processing element being parsed.
		 * @param name the qualified name of the element.
		 * @param attributes attributes "contained" by element.
		 */
        @Override
        public final void startElement(String uri, String localName, String name, Attributes attributes)
        		throws SAXException {

        	// The root container element needs no setup when it opens. Only its end tag matters.
        	if (localName.equals("container")) {

        	} else if (localName.equals("containerInfo")) {
                inContainerInfo = true;
                // Each containerInfo element replaces the record built earlier, so only the last
                // one in a document is saved.
                containerInfo = new ContainerInfo();
            } else if (localName.equals("appInfo")) {
        		inAppInfo = true;
        		// A new app object is made for each appInfo. The previous one was already added to
        		// apps at its end tag.
        		currentApp = new AppInfo();
            } else if (localName.equals("banner")) {
                inBanner = true;
                currentBanner = new BannerData();
                // The banner copies the enclosing app's client and event IDs when it opens. So the
                // clientID and eventID elements must come before the banner inside appInfo;
                // otherwise the banner gets whatever the new AppInfo held at that point.
                currentBanner.setAppClientID(currentApp.getClientID());
                currentBanner.setAppEventID(currentApp.getEventID());
            }
        }

        /**
		 * Callback method used when the parser ends parsing an element.
		 * 
		 * @param uri the namespace of the element.
		 * @param localName the processing element being parsed.
		 * @param name the qualified name of the element.
		 */
        @Override
        public final void endElement(String uri, String localName, String name) 
        		throws SAXException {
            try {
                String txt = text.toString();
                // The buffer is reset at every end tag, so the next element's text does not begin
                // with this one's.
                text.setLength(0);
                // Nothing is stored unless a closing container tag arrives. A document without one
                // is parsed but saves nothing.
                if (localName.equals("container")) {
                    // Writes happen in this order: first the container record, then the app
                    // records, each through a batch task on the handler's DAOs. Last come the
                    // banners: deleteAll is called, and then saveAll stores the list parsed from
                    // this document.
                    containerDao.callBatchTasks(new ContainerSaveCallable(this));
                    appDao.callBatchTasks(new AppSaveCallable(this));
                    bannerDao.deleteAll();
                    bannerDao.saveAll(banners);
                } else if (localName.equals("containerInfo")) {
                    inContainerInfo = false;
                } else if (localName.equals("appInfo")) {
                    inAppInfo = false;
                    // The app is collected when its element closes, after all its fields and
                    // banners have been read.
                    apps.add(currentApp);
                } else if (localName.equals("banner")) {
                    inBanner = false;
                    // The banner is only collected here. It is saved when the container element
                    // ends.
                    banners.add(currentBanner);
                } else {
                    // Unknown elements are logged with the undecoded text
                    String raw = txt;
                    // Every known leaf value is Base64 text and is decoded before it is used. The
                    // branches below pick the target by the open parent and then by element name.
                    txt = AppUtils.decodeBase64(txt);
                    // containerInfo is checked first, so portBanner and landBanner go to the
                    // container record while it is open and to the app only inside appInfo. The
                    // text of leaf elements that are in neither parent is decoded and then
                    // dropped.
                    if (inContainerInfo) {
                        if (localName.equals("title")) {
                            containerInfo.setTitle(txt);
                        } else if (localName.equals("filters")) {
                            containerInfo.setFilters(txt);
                        } else if (localName.equals("appID")) {
                            containerInfo.setAppID(txt);
                        } else if (localName.equals("appVersion")) {
                            containerInfo.setAppVersion(txt);
                        } else if (localName.equals("portBanner")) {
                            containerInfo.setPortBanner(txt);
                        } else if (localName.equals("landBanner")) {
                            containerInfo.setLandBanner(txt);
                        } else if (localName.equals("isContainerOverridden")) {
                            containerInfo.setIsContainerOverridden(txt);
                        } else if (localName.equals("containers")) {
                            containerInfo.setContainers(txt);
                        } else if (localName.equals("json")) {
                            containerInfo.setJson(txt);
                        } else if (localName.equals("jsonTesting")) {
                            containerInfo.setJsonTesting(txt);
                        } else if (localName.equals("refreshTime")) {
                            containerInfo.setRefreshTime(txt);
                        } else {
                            setPropertyLogged(containerInfo, localName, raw);
                        }
                    } else if (inAppInfo) {
                        // Inside an appInfo, any element under an open banner goes only to the
                        // banner and never to the app.
                        if (inBanner) {
                            if (localName.equals("bType")) {
                                currentBanner.setBType(txt);
                            } else if (localName.equals("portURL")) {
                                currentBanner.setPortURL(txt);
                            } else if (localName.equals("landURL")) {
                                currentBanner.setLandURL(txt);
                            } else {
                                setPropertyLogged(currentBanner, localName, raw);
                            }
                        } else {
                            if (localName.equals("eventID")) {
                                // AppSaveCallable looks up stored apps by this eventID to choose
                                // between update and insert, so the value has to be stable across
                                // downloads.
                                currentApp.setEventID(txt);
                            } else if (localName.equals("clientID")) {
                                currentApp.setClientID(txt);
                            } else if (localName.equals("eventName")) {
                                currentApp.setEventName(txt);
                            } else if (localName.equals("eventCity")) {
                                currentApp.setEventCity(txt);
                            } else if (localName.equals("eventState")) {
                                currentApp.setEventState(txt);
                            } else if (localName.equals("eventWebsite")) {
                                currentApp.setEventWebsite(txt);
                            } else if (localName.equals("eventDate")) {
                            	currentApp.setEventDate(txt);
                            } else if (localName.equals("eventStartDate")) {
                                currentApp.setEventStartDate(txt);
                            } else if (localName.equals("eventEndDate")) {
                                currentApp.setEventEndDate(txt);
                            } else if (localName.equals("startUnixTimeStamp")) {
                                // Both timestamps are stored as the decoded strings; no number
                                // parsing happens here.
                                currentApp.setStartUnixTimeStamp(txt);
                            } else if (localName.equals("endUnixTimeStamp")) {
                                currentApp.setEndUnixTimeStamp(txt);
                            } else if (localName.equals("eventAlbumCover")) {
                                currentApp.setEventAlbumCover(txt);
                            } else if (localName.equals("eventDescription")) {
                                currentApp.setEventDescription(txt);
                            } else if (localName.equals("eventLoginStyle")) {
                                currentApp.setEventLoginStyle(txt);
                            } else if (localName.equals("eventAudience")) {
                            	currentApp.setEventAudience(txt);
                            } else if (localName.equals("eventTopic")) {
                            	currentApp.setEventTopic(txt);
                            } else if (localName.equals("portBanner")) {
                            	currentApp.setPortBanner(txt);
                            } else if (localName.equals("landBanner")) {
                            	currentApp.setLandBanner(txt);
                            } else if (localName.equals("portSplash")) {
                            	currentApp.setPortSplash(txt);
                            } else if (localName.equals("landSplash")) {
                            	currentApp.setLandSplash(txt);
                            } else if (localName.equals("portMenu")) {
                            	currentApp.setPortMenu(txt);
                            } else if (localName.equals("landMenu")) {
                            	currentApp.setLandMenu(txt);
                            } else if (localName.equals("portSponsorSplash")) {
                            	currentApp.setPortSponsorSplash(txt);
                            } else if (localName.equals("landSponsorSplash")) {
                            	currentApp.setLandSponsorSplash(txt);
                            } else if (localName.equals("timers")) {
                            	currentApp.setTimers(txt);
                            } else if (localName.equals("loginLabels")) {
                                currentApp.setLoginLabels(txt);
                            } else if (localName.equals("eventCode")) {
                                currentApp.setEventCode(txt);
                            } else if (localName.equals("order")) {
                                currentApp.setOrder(txt);
                            } else if (localName.equals("eventCreateAccStyle")) {
                                currentApp.setEventCreateAccStyle(txt);
                            } else if (localName.equals("loginPWcase")) {
                                currentApp.setLoginPWcase(txt);
                            } else if (localName.equals("loginPWhide")) {
                                currentApp.setLoginPWhide(txt);
                            } else if (localName.equals("eventBucket")) {
                                currentApp.setEventBucket(txt);
                            } else if (localName.equals("loginBtnColor")) {
                                currentApp.setLoginBtnColor(txt);
                            } else if (localName.equals("navBgColor")) {
                                currentApp.setNavBgColor(txt);
                            } else if (localName.equals("navFgColor")) {
                                currentApp.setNavFgColor(txt);
                            } else if (localName.equals("loginQr")) {
                                currentApp.setLoginQr(txt);
                            } else if (localName.equals("bannerJson")) {
                                currentApp.setBannerJson(txt);
                            } else if (localName.equals("loginTurbo")) {
                               currentApp.setTurboLogin(txt);
                            } else if (localName.equals("forgotPassword")) {
                               currentApp.setShowForgotPassword(txt);
                            } else if (localName.equals("eventSkip")) {
                               currentApp.setSkipEvent(txt);
                            } else if (localName.equals("loginFile")) {
                               currentApp.setLaunchpadUrl(txt);
                            } else if (localName.equals("serverUrl")) {
                               currentApp.setServerUrl(txt);
                            } else if (localName.equals("forgotPasswordUrl")) {
                               currentApp.setForgotPasswordUrl(txt);
                            } else if (localName.equals("openingImageTint")) {
                                currentApp.setOpeningImageTint(txt);
                            } else if (localName.equals("wifiPassword")) {
                                currentApp.setWifiPassword(txt);
                            } else if (localName.equals("createAccountUrl")) {
                                currentApp.setCreateAccountUrl(txt);
                            } else if (localName.equals("eventFilterCode")) {
                                currentApp.setEventFilterCode(txt);
                            } else if (localName.equals("altLoginURL")) {
                                currentApp.setAltLogInUrl(txt);
                            } else if (localName.equals("createAccountPW")) {
                                currentApp.setCreateAccountPW(txt);
                            } else {
                                setPropertyLogged(currentApp, localName, raw);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure at an end tag, such as a bad decode or a failed save, is printed and
                // swallowed. Parsing continues with the next element, and the caller is not told.
                e.printStackTrace();
            }
        }
	}
