package com.velnevio.mydefaultpname.supply;

/**
 * Supplies a value of type T on each call, with no argument.
 */
public interface Supplier<T>
{

    /**
     * Gets a result.
     * @return a result
     */
    T get();

}
