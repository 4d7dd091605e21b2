// Stand-in for the Facebook SDK (ShareContent). Not the real SDK: written from this app's calls
// only.
package com.facebook.share.model;

public abstract class ShareContent {
}
