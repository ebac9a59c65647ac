/*
 * Wraps one stored SessionData record together with the ConferenceData it belongs to, and exposes
 * the record's fields through accessors that read or write the wrapped SessionData directly. The
 * conference is either passed in or looked up from an event ID at construction. The session record
 * must be supplied through a constructor, because every accessor except getConference and
 * getSessionData dereferences it.
 */
package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.conference.ConferenceData;

import java.io.Serializable;

/**
 * Session represents type {@link ConferenceData}'s sessions.
 */
public class Session implements Serializable {

    private static final long serialVersionUID = -4423050749615576528L;
    public static final int SUPER_SESSION_HEADER = 1;
    
    protected SessionData sessionData = null;
    
    protected ConferenceData conference = null;
    
    /**
     * Leaves sessionData null and nothing here can set it later, so every delegating accessor on
     * an instance built this way throws NullPointerException.
     */
    public Session (ConferenceData conference) {
        this.conference = conference;
    }
    
    public Session (SessionData sessionData, ConferenceData conference) {
        this.sessionData = sessionData;
        this.conference = conference;
    }
    
    /**
     * The conference is resolved through ConferenceData.forEvent from the event ID instead of
     * being passed in, so whatever that lookup returns for an unknown ID is stored as is.
     */
    public Session (SessionData sessionData, String eventID) {
        this.sessionData = sessionData;
        conference = ConferenceData.forEvent(eventID);
    }
    
    public ConferenceData getConference() {
        return conference;
    }
    
    public SessionData getSessionData() {
        return sessionData;
    }

    public String getSessionName() {
         return sessionData.getSessionName();
    }
       
    public String getSessionId() {
        return sessionData.getSessionID();
    }
    
    public String getSessionTimeStartUnixTime() {
        return sessionData.getSessionTimeStartUnixTime();
    }
    
    public String getSessionEndUnix() {
        return sessionData.getSessionTimeEndUnixTime();
    }
    
    /**
     * Writes through to the wrapped SessionData, so the change is visible to any other holder of
     * that same record object.
     */
    public void setSuperSessionLabel(String ssLabel) {
        sessionData.setSsLabel(ssLabel); 
    }

    public void setHarvID(String harvPresID) {
        sessionData.setHarvPresID(harvPresID);
    }
    
    public String getHarvID() {
        return sessionData.getHarvPresID();
    }
    
    public String getSuperSessionLabel() {
        return sessionData.getSsLabel();
    }
    
    public void setSuperSessionOrder(String ssOrder) {
        sessionData.setSsOrder(ssOrder);
    }

    public String getSuperSessionOrder() {
        return sessionData.getSsOrder();
    }   

    public String getDate() {
        return sessionData.getDate();
    }
    
    public void setDate(String date) {
        sessionData.setDate(date);
    }
    
    public String getStartTime() {
        return sessionData.getSessionTimeStart();
    }
    
    public String getEndTime() {
        return sessionData.getSessionTimeEnd();
    }
    
    public String getNumber() {
        return sessionData.getSessionNumber();
    }
    
    public String getAbstract() {
        return sessionData.getSessionAbstract();
    }
    
    public String getType() {
        return sessionData.getType();
    }

}
