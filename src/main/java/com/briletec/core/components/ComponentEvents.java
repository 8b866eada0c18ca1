/*
 * Dispatches the same click and touch event names as BaseComponent, but with itself as source and
 * the originating view id first, so one object can receive events from every component that shares
 * it as eventListener.
 */
package com.briletec.core.components;

import com.briletec.core.event.EventDispatcher;

public class ComponentEvents extends Component
{
    public void notifyClicked(int id)
    {
        EventDispatcher.dispatchEvent(this, "被单击", id);
    }

    public void notifyPressed(int id, int x, int y)
    {
        EventDispatcher.dispatchEvent(this, "被按下", id, x, y);
    }

    public void notifyMoved(int id, int fromX, int fromY, int toX, int toY)
    {
        EventDispatcher.dispatchEvent(this, "被移动", id, fromX, fromY, toX, toY);
    }

    public void notifyLongPressed(int id)
    {
        EventDispatcher.dispatchEvent(this, "被长按", id);
    }

    public void notifyReleased(int id, int x, int y)
    {
        EventDispatcher.dispatchEvent(this, "被弹起", id, x, y);
    }
}
