/*
 * Declares an empty class with no fields or methods.
 */
package com.wellatro.news.multidex;

class DexLoadActivity$1
{
}
