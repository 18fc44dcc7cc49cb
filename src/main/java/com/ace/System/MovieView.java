/*
 * Destroy has no body, so calling it does nothing.
 */
package com.ace.System;

/**
 * Stand-in for the framework's video view. The game only keeps a reference (never assigned) and
 * calls Destroy on it, so this plays nothing.
 */
public class MovieView
{
	public void Destroy()
	{
	}
}
