package com.velnevio.mydefaultpname.interfaces;

import java.io.Serializable;

/**
 * An item that carries its presenter's details and is passed whole between screens as an intent
 * extra.
 */
public interface IPresenter extends Serializable {

}
