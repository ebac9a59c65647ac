/*
 * A serializable holder for one boolean flag, with Lombok-generated accessors and equality.
 */
package com.velnevio.mydefaultpname.config;

import java.io.Serializable;

import lombok.Data;

@Data
public class EventSettings implements Serializable {
   private boolean isSpeakerRoleSuppressed;
}
