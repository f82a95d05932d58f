/* Stand-in for Firebase Crashlytics' ImmutableList (the library is not served): only what the app calls. */
package com.google.firebase.crashlytics.internal.model;

import java.util.AbstractList;
import java.util.RandomAccess;

/** A list that cannot be changed. */
public final class ImmutableList<E> extends AbstractList<E> implements RandomAccess {

    private final E[] mItems;

    private ImmutableList(E[] items) {
        mItems = items;
    }

    @SafeVarargs
    public static <E> ImmutableList<E> from(E... items) {
        return new ImmutableList<>(items.clone());
    }

    @Override
    public E get(int index) {
        return mItems[index];
    }

    @Override
    public int size() {
        return mItems.length;
    }
}
