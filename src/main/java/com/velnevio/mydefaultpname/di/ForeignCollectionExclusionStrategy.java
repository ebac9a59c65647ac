/*
 * A Gson exclusion rule that skips a field only when its declaring class equals ForeignCollection,
 * and never skips a whole class.
 */
package com.velnevio.mydefaultpname.di;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.j256.ormlite.dao.ForeignCollection;

final class ForeignCollectionExclusionStrategy implements ExclusionStrategy {
  @Override
  public final boolean shouldSkipField(FieldAttributes f) {
    return f.getDeclaringClass().equals(ForeignCollection.class);
  }

  @Override
  public final boolean shouldSkipClass(Class<?> clazz) {
    return false;
  }
}
