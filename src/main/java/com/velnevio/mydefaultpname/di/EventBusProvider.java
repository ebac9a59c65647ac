/*
 * Supplies the process-wide default EventBus through a stateless factory. create() always returns
 * the one shared instance, and get() throws a NullPointerException if EventBus.getDefault()
 * returned null.
 */
package com.velnevio.mydefaultpname.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class EventBusProvider
    implements Factory
{

    private static final EventBusProvider INSTANCE = new EventBusProvider();

    public EventBusProvider()
    {
    }

    public static EventBusProvider create()
    {
        return INSTANCE;
    }

    @Override
    public final Object get()
    {
        return (EventBus)Preconditions.checkNotNull(EventBus.getDefault(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
