/*
 * Gson model of the event configuration JSON, with Lombok generating the remaining accessors,
 * equals, hashCode and toString. Explicit getters here replace the Lombok versions of the same
 * name. parse turns blank text into an empty instance. A parse exception also yields an empty
 * instance, after an ErrorEvent is posted on the default EventBus. Missing sections get defaults
 * in two ways: presentations and hamburger return a new default on each call without storing it,
 * while posters, boost, feed and sessions create a default once and keep it in the field.
 */
package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.account.AccountJson;
import com.velnevio.mydefaultpname.appusers.AppUserJson;
import com.velnevio.mydefaultpname.bus.ErrorEvent;
import com.velnevio.mydefaultpname.documents.DocumentListSettings;
import com.velnevio.mydefaultpname.feed.FeedSettings;
import com.velnevio.mydefaultpname.posters.PosterSettings;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.tasks.TaskJson;
import com.velnevio.mydefaultpname.tutorial.TutorialSettings;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Data
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class EventJson implements Serializable {
   public static EventJson parse(String json) {
      if (TextChecks.isNotEmptyText((CharSequence) json)) {
         Gson gson = new Gson();
         try {
            // Any exception from Gson is caught below, so a malformed payload never propagates to
            // the caller.
            return gson.fromJson(json, EventJson.class);
         } catch (Exception exception) {
            EventBus.getDefault().post(new ErrorEvent("There was an issue parsing the Event Json " +
                  "passed from the server.  Please correct this issue: " + exception
                  .getMessage()));
         }
      }

      // The private no-arg constructor is reachable here and by Gson, so callers outside this
      // class obtain instances only through parse.
      return new EventJson();
   }

   @Getter private String imageBaseUrl;
   @Getter private TaskJson tasks;
   @Getter @Setter private EventSettings settings;
   @Getter @SerializedName("appusers") private AppUserJson appUserJson;
   @Getter @SerializedName("account") private AccountJson accountJson;
   @Getter @Setter @SerializedName("hamburger") private HamburgerSettings hamburgerSettings;
   @Getter @SerializedName("docsList") private DocumentListSettings documentListSettings;
   @Getter @Setter @SerializedName("presentations") private PresentationSettings presentationSettings;
   @Getter @SerializedName("tutorial") private TutorialSettings tutorialSettings;
   @Getter @Setter @SerializedName("posters") private PosterSettings posterSettings;
   @Getter @Setter @SerializedName("boost") private BoostSettings boostSettings;
   @Getter @Setter @SerializedName("activityfeed") private FeedSettings feedSettings;
   /**
    * Excluded from equals, hashCode and toString, so two events that differ only in session
    * display settings compare equal.
    */
   @Getter @Setter @SerializedName("sessions")
   @EqualsAndHashCode.Exclude @ToString.Exclude
   private SessionDisplaySettings sessionSettings;

   /**
    * The default is not stored, so changes made to the returned object are lost when the field is
    * null.
    */
   public PresentationSettings getPresentationSettings() {
      return presentationSettings == null ? new PresentationSettings() : presentationSettings;
   }

   public HamburgerSettings getHamburgerSettings() {
      return hamburgerSettings == null ? new HamburgerSettings() : hamburgerSettings;
   }

   public boolean hasTutorial() {
      return tutorialSettings != null && tutorialSettings.getSponsorScreenWidgets().size() > 0;
   }

   /**
    * Creates and stores the default, so later calls return the same object and changes made to it
    * persist.
    */
   public PosterSettings getPosterSettings() {
      if (posterSettings == null) {
         posterSettings = new PosterSettings();
      }

      return posterSettings;
   }

   public BoostSettings getBoostSettings() {
      if (boostSettings == null) {
         boostSettings = new BoostSettings();
      }

      return boostSettings;
   }

   public FeedSettings getFeedSettings() {
      if (feedSettings == null) {
         feedSettings = new FeedSettings();
      }

      return feedSettings;
   }

   public SessionDisplaySettings getSessionSettings() {
      if (sessionSettings == null) {
         sessionSettings = new SessionDisplaySettings();
      }

      return sessionSettings;
   }

   public void setSessionSettings(SessionDisplaySettings sessionSettings) {
      this.sessionSettings = sessionSettings;
   }

   public String getImageBaseUrl() {
      if (imageBaseUrl == null) {
         return null;
      }
      return imageBaseUrl.endsWith("/") ? imageBaseUrl : imageBaseUrl + "/";
   }

   public String getTaskLogoUri() {
      String logoUri = "";
      if (getImageBaseUrl() != null
            && tasks != null
            && tasks.getImages() != null
            && tasks.getImages().getLogo() != null) {
         logoUri = getImageBaseUrl() + tasks.getImages().getLogo().getImageName();
      }
      return logoUri;
   }

}
