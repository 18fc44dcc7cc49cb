// Stand-in for the cocos2d-android engine, which draws nothing: calls a public no-argument method of an object, by name.
// A missing method, or an exception thrown inside it, is thrown on (not swallowed).
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CCCallFunc extends CCInstantAction
{
	private final Object m_object;
	private final String m_selector;

	protected CCCallFunc(Object target, String selector)
	{
		m_object = target;
		m_selector = selector;
	}

	public static CCCallFunc action(Object target, String selector) { return new CCCallFunc(target, selector); }

	@Override
	protected void execute()
	{
		Method method;
		try
		{
			method = m_object.getClass().getMethod(m_selector);
			method.setAccessible(true);
		}
		catch (NoSuchMethodException e)
		{
			throw new RuntimeException("CCCallFunc: no public method " + m_selector + "() in " + m_object.getClass().getName(), e);
		}
		try
		{
			method.invoke(m_object);
		}
		catch (InvocationTargetException e)
		{
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException)
			{
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error)
			{
				throw (Error) cause;
			}
			throw new RuntimeException("CCCallFunc: " + m_selector + "() failed", cause);
		}
		catch (IllegalAccessException e)
		{
			throw new RuntimeException("CCCallFunc: cannot call " + m_selector + "()", e);
		}
	}
}
