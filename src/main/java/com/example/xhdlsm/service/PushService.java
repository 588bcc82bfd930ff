/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.example.xhdlsm.service;

public class PushService
{
}
