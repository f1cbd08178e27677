/*
 * Stand-in for AgentWeb's WebViewClient (com.just.agentweb, not served by Maven Central): the
 * platform client, which WebViewActivity subclasses.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
