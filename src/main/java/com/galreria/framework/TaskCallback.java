/*
 * Empty interface used as the type of a MessageTask's callback.
 */
package com.galreria.framework;

public interface TaskCallback
{

}
