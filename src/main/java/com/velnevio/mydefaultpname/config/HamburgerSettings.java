/*
 * Two menu visibility flags read from JSON, both defaulting to true. Gson uses the no-arg
 * constructor, so a key missing from the JSON leaves its flag true.
 */
package com.velnevio.mydefaultpname.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class HamburgerSettings implements Serializable {

   @SerializedName("showYourEvent")
   private boolean showYourEvent = true;

   @SerializedName("showEventGuide")
   private boolean showEventGuide = true;

   public boolean showYourEvent() {
      return showYourEvent;
   }

   public boolean showEventGuide() {
      return showEventGuide;
   }
}
