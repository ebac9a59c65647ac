/*
 * Data holder for a person profile; Lombok's @Data generates its getters, setters, equals,
 * hashCode and toString. Every field starts as an empty string, so a field that no mapper sets
 * stays empty rather than null.
 */
package com.velnevio.mydefaultpname.person;

import lombok.Data;

@SuppressWarnings("ConstantConditions")
@Data
public final class Person {

    private String accountId = "";
    private String firstName = "";
    private String lastName = "";
    private String middleInitial = "";
    private String city = "";
    private String state = "";
    private String country = "";
    private String email = "";
    private String cellPhone = "";
    private String officePhone = "";
    private String linkedInUrl = "";
    private String facebookUrl = "";
    private String twitterUrl = "";
    private String website1Url = "";
    private String website2Url = "";
    private String blogUrl = "";

    private String organization = "";
    private String position = "";
    private String personType = "";
    private String biography = "";

    private String username = "";
    private String harvesterId = "";
    private String prependedTextMessage = "";
}
