// Stand-in for Amazon GameCircle's AmazonGamesStatus. The stand-in service is always ready, so it never reports one.
package com.amazon.ags.api;

public enum AmazonGamesStatus {
}
