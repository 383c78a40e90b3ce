package com.selvavex.trap.network;

/**
 * Kept by RefrenceWrapper next to the NetworkHandler (getNetworkCallback). Nothing in the app calls
 * into it: NetworkHandler hands what the server answers straight to MelvimexHandler, MyConfig and
 * POTDHandler.
 */
public class NetworkCallback {
}
