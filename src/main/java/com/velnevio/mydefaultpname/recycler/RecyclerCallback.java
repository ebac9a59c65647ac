package com.velnevio.mydefaultpname.recycler;

/**
 * Told when a list delegate hands the list over to another delegate, such as a filter passing a
 * chosen value on to the next filter in its chain.
 */
public interface RecyclerCallback {

    /**
     * The delegate passed is the one taking over the list.
     */
    void onDelegateSelected(RecyclerDelegate delegate);

}
