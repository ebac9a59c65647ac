/*
 * Holds one serializable question: its text, whether it is required, a field name, answer options,
 * and a type code taken from the five constants below. Lombok supplies accessors, equality and
 * toString.
 */
package com.velnevio.mydefaultpname.account;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AccountQuestion implements Serializable {

    public static final int SHORT_ANSWER = 0;
    public static final int SHORT_ANSWER_NUMBER = 1;
    public static final int LONG_ANSWER = 2;
    public static final int MULTIPLE_CHOICE_SINGLE_SELECT = 3;
    public static final int MULTIPLE_CHOICE_MULTIPLE_SELECT = 4;

    private String questionText;
    private int questionType;
    private boolean isFieldRequired;
    private String questionField;
    private List<String> questionAnswers;

}
