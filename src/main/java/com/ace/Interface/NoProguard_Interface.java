package com.ace.Interface;

/**
 * Marker for classes whose public methods are reached by name (CCCallFunc), so an obfuscator keeps
 * their names.
 */
public interface NoProguard_Interface
{
}
