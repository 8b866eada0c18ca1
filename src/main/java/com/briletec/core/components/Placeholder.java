/*
 * Declares an empty package-private class with no members.
 */
package com.briletec.core.components;

class Placeholder
{
}
