/*
 * Watches the search field. On the first non-blank input after searchPending is set, it clears the
 * flag and posts message 6 so the panel shows its clear icon.
 */
package net.jalnedor.appdriver.sdk;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher
{
    final SearchListLayout panel;
    
    SearchTextWatcher(SearchListLayout searchListLayout)
    {
        panel = searchListLayout;
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s,
                              int start,
                              int before,
                              int count)
    {
        // Reads the whole field rather than s and trims it, so typing only spaces does nothing.
        // Once the flag is cleared, further typing posts nothing until a search re-arms it.
        String inputText = panel.searchInput.getText().toString().trim();
        
        if (inputText.length() > 0 && panel.searchPending)
        {
            panel.searchPending = false;
            
            Message message = panel.messageHandler.obtainMessage();
            
            message.what = 6;
            
            panel.messageHandler.sendMessage(message);
        }
    }
}
