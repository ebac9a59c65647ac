/*
 * Holds the comma-separated boost role strings that Gson fills from JSON under the "boost…" names,
 * and turns each one into a role list that always contains "6". Each getter parses its raw field
 * again on every call, so callers get a new list each time. equals, hashCode and toString all work
 * on these parsed lists rather than on the raw strings. As a result, raw values "3" and "3,6"
 * compare equal, because both parse to [3, 6].
 */
package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.utils.TextChecks;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BoostSettings {

   /**
    * Each of the ten getters passes one raw field to parseRoles. When TextChecks treats the field
    * as empty, the result is just ["6"].
    */
   public final List<String> getSpeakerRoles() {
      return parseRoles(speakerBar);
   }

   public final List<String> getPresenterRoles() {
      return parseRoles(presenterBar);
   }

   public final List<String> getAppUserRoles() {
      return parseRoles(appUserBar);
   }

   public final List<String> getPresentationRoles() {
      return parseRoles(presentationBar);
   }

   public final List<String> getTeamMemberRoles() {
      return parseRoles(teamMembers);
   }

   public final List<String> getSpeakerPhoneRoles() {
      return parseRoles(speakerPhones);
   }

   public final List<String> getPresenterPhoneRoles() {
      return parseRoles(presenterPhones);
   }

   public final List<String> getAppUserPhoneRoles() {
      return parseRoles(appUserPhones);
   }

   public final List<String> getTeamMemberPhoneRoles() {
      return parseRoles(teamMemberPhones);
   }

   public final List<String> getSpeakerReadyQrButtonRoles() {
      return parseRoles(speakerReadyQrButton);
   }

   /**
    * Splits on commas without trimming, so "1, 2" gives "1" and " 2". It appends "6" only when
    * that exact entry is missing: "3,4" becomes [3, 4, 6] and "6,3" stays [6, 3]. String.split
    * drops trailing empty pieces, so "3,," gives [3, 6], but ",3" keeps a leading "".
    */
   private static List<String> parseRoles(String roles) {
      if (TextChecks.isNotEmptyText((CharSequence) roles)) {
         // The result is copied into an ArrayList because the list from Arrays.asList is
         // fixed-size, and add would throw UnsupportedOperationException.
         List<String> list = new ArrayList<String>(Arrays.asList(roles.split(",")));
         // role "6" is always part of the list
         if (!list.contains("6")) {
            list.add("6");
         }
         return list;
      }
      // This empty-input result is an immutable singleton list, unlike the mutable ArrayList
      // returned for non-empty input.
      return Collections.singletonList("6");
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (!(o instanceof BoostSettings)) {
         return false;
      }
      BoostSettings other = (BoostSettings) o;
      // Compares all ten parsed lists in order, so the same roles in a different order make two
      // objects unequal.
      return getSpeakerRoles().equals(other.getSpeakerRoles())
            && getPresenterRoles().equals(other.getPresenterRoles())
            && getAppUserRoles().equals(other.getAppUserRoles())
            && getPresentationRoles().equals(other.getPresentationRoles())
            && getTeamMemberRoles().equals(other.getTeamMemberRoles())
            && getSpeakerPhoneRoles().equals(other.getSpeakerPhoneRoles())
            && getPresenterPhoneRoles().equals(other.getPresenterPhoneRoles())
            && getAppUserPhoneRoles().equals(other.getAppUserPhoneRoles())
            && getTeamMemberPhoneRoles().equals(other.getTeamMemberPhoneRoles())
            && getSpeakerReadyQrButtonRoles().equals(other.getSpeakerReadyQrButtonRoles());
   }

   @Override
   public final int hashCode() {
      // Combines the same ten parsed lists, in the same order as equals, using multiplier 59, so
      // objects that are equal also hash alike.
      int result = 1;
      result = result * 59 + getSpeakerRoles().hashCode();
      result = result * 59 + getPresenterRoles().hashCode();
      result = result * 59 + getAppUserRoles().hashCode();
      result = result * 59 + getPresentationRoles().hashCode();
      result = result * 59 + getTeamMemberRoles().hashCode();
      result = result * 59 + getSpeakerPhoneRoles().hashCode();
      result = result * 59 + getPresenterPhoneRoles().hashCode();
      result = result * 59 + getAppUserPhoneRoles().hashCode();
      result = result * 59 + getTeamMemberPhoneRoles().hashCode();
      result = result * 59 + getSpeakerReadyQrButtonRoles().hashCode();
      return result;
   }

   @Override
   public final String toString() {
      return "BoostSettings(boostSpeakerRoles=" + getSpeakerRoles()
            + ", boostPresenterRoles=" + getPresenterRoles()
            + ", boostAppUserRoles=" + getAppUserRoles()
            + ", boostPresentationRoles=" + getPresentationRoles()
            + ", boostTeamMemberRoles=" + getTeamMemberRoles()
            + ", boostSpeakerPhoneRoles=" + getSpeakerPhoneRoles()
            + ", boostPresenterPhoneRoles=" + getPresenterPhoneRoles()
            + ", boostAppUserPhoneRoles=" + getAppUserPhoneRoles()
            + ", boostTeamMemberPhoneRoles=" + getTeamMemberPhoneRoles()
            + ", speakerReadyQrButtonRoles=" + getSpeakerReadyQrButtonRoles() + ")";
   }

   /**
    * The raw fields have no setters. Gson deserialization is the only code shown that assigns
    * them.
    */
   @SerializedName("boostSpeakerBar")
   private String speakerBar;

   @SerializedName("boostPresenterBar")
   private String presenterBar;

   @SerializedName("boostAppUserBar")
   private String appUserBar;

   @SerializedName("boostPresentationBar")
   private String presentationBar;

   @SerializedName("boostTeamMembers")
   private String teamMembers;

   @SerializedName("boostSpeakerPhones")
   private String speakerPhones;

   @SerializedName("boostPresenterPhones")
   private String presenterPhones;

   @SerializedName("boostAppUserPhones")
   private String appUserPhones;

   @SerializedName("boostTeamMemberPhones")
   private String teamMemberPhones;

   @SerializedName("boostSpeakerReadyQrButton")
   private String speakerReadyQrButton;
}
