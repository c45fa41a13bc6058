/*
 * Declares a public final class that has no members of its own.
 */
package com.pelbevex.toyslots;

public final class EmptyHolder
{
}
