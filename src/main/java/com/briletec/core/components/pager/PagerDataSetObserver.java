/*
 * Forwards both change and invalidation notifications from an adapter's observable to the owning
 * CustomWidget's dataSetChanged, so both cases take the same path.
 */
package com.briletec.core.components.pager;

import android.database.DataSetObserver;

/**
 * Used internally to hook up data set change notifications.
 */
class PagerDataSetObserver extends DataSetObserver {
    final CustomWidget owner;

    PagerDataSetObserver(CustomWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        owner.dataSetChanged();
    }

    @Override
    public void onInvalidated() {
        owner.dataSetChanged();
    }
}
