/*
 * Shared lists of presentation column names: the three schedule-code fields and the five custom
 * fields. Both are fixed-size lists made by Arrays.asList.
 */
package com.velnevio.mydefaultpname.presentations;

import java.util.Arrays;
import java.util.List;

/**
 * Field name constants for presentations
 */
public interface PresentationFields {
  
  List<String> scheduleCodeFields = Arrays.asList (
    "scheduleCode", "scheduleCode2", "scheduleCode3"
  );
  
  List<String> customFieldNames = Arrays.asList (
    "custom1", "custom2", "custom3", "custom4", "custom5"
  );
  
} //  End interface PresentationFields
