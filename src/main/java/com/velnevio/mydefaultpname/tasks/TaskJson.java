/*
 * Holds task labels (section and leader board text) and a logo image name in nested Serializable
 * classes; Lombok's @Data generates getters, setters, equals, hashCode and toString for each.
 */
package com.velnevio.mydefaultpname.tasks;

import java.io.Serializable;

import lombok.Data;

/**
 * The Class TaskJson holds the labels and images of tasks
 */
@Data
public class TaskJson implements Serializable {
  
  private TaskLabel labels;
  private TaskImage images;

  @Data
  public static class TaskLabel implements Serializable {
    private String section;
    private String leaderBoard;
  }
  
  @Data
  public static class TaskImage implements Serializable {
    private TaskLogo logo;
  }
  
  @Data 
  public static class TaskLogo implements Serializable {
    private String imageName;
  }
}
