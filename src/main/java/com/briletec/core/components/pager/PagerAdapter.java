/*
 * Base adapter that a pager uses to create, destroy and identify page objects, and to tell
 * registered observers when data changes. Each ViewGroup overload casts the container to View and
 * forwards it, so a subclass may override either form. Change notifications go through one
 * DataSetObservable shared by all registered observers.
 */
package com.briletec.core.components.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    /**
     * Holds observers added by registerDataSetObserver, such as PagerDataSetObserver;
     * notifyDataSetChanged calls onChanged on each of them.
     */
    private DataSetObservable observable = new DataSetObservable();
    public void startUpdate(ViewGroup container) {
        startUpdate((View) container);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateItem((View) container, position);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((View) container, position, object);
    }

    public void finishUpdate(ViewGroup container) {
        finishUpdate((View) container);
    }

    public abstract int getCount();
	
	public void startUpdate(View container) {
	}
	
	public Object instantiateItem(View container, int position) {
		// Thrown unless a subclass overrides instantiateItem in either its ViewGroup or its View
		// form.
		throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
	}
	
	public void destroyItem(View container, int position, Object object) {
		// Same rule as instantiateItem: destroyItem must be overridden in one of its two forms.
		throw new UnsupportedOperationException("Required method destroyItem was not overridden");
	}
	
	public void finishUpdate(View container) {
	}
	
	public abstract boolean isViewFromObject(View view, Object object);
	
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		setPrimaryItem((View) container, position, object);
	}
	
	public void setPrimaryItem(View container, int position, Object object) {
	}
	
	public int getItemPosition(Object object) {
		return -1;
	}
	
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

    public void notifyDataSetChanged() {
        this.observable.notifyChanged();
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.observable.unregisterObserver(observer);
    }
	
	public void registerDataSetObserver(DataSetObserver observer) {
		this.observable.registerObserver(observer);
	}
	
	public Parcelable saveState() {
		// No adapter state by default, and restoreState likewise ignores what it is given.
		return null;
	}
	
	public float getPageWidth(int i) {
		return 1.f;
	}
}
