/*
 * Positive-button handler for the open-app dialog; it keeps the intercepted URL and passes it to
 * the owning WebComponent's openExternalApp.
 */
package com.briletec.core.components;

import android.content.DialogInterface;

class ConfirmOpenListener implements DialogInterface.OnClickListener
{
  final String url;
  final WebViewClientImpl owner;
  ConfirmOpenListener(WebViewClientImpl owner, String url){
    this.owner = owner;
    this.url = url;
  }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      owner.owner.openExternalApp(url);
    }

}
