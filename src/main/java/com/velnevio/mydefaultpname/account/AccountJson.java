/*
 * Serializable holder for a list of AccountQuestion entries, with accessors generated by Lombok.
 */
package com.velnevio.mydefaultpname.account;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AccountJson implements Serializable {

    private List<AccountQuestion> questions;

}
