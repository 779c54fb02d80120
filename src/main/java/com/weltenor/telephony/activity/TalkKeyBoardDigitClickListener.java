package com.weltenor.telephony.activity;

import android.view.View;

/**
 * Appends the tapped key's label to the typed number and shows the result.
 */
class TalkKeyBoardDigitClickListener implements android.view.View.OnClickListener {

  final IT_TalkKeyBoard keyBoard;

  TalkKeyBoardDigitClickListener(IT_TalkKeyBoard keyBoard) {
    this.keyBoard = keyBoard;
  }

  @Override
  public void onClick(View view) {
    // A null pendingNumber counts as empty, so the first key press starts a fresh number.
    StringBuffer stringbuffer = new StringBuffer();
    if (keyBoard.pendingNumber != null) {
      stringbuffer.append(keyBoard.pendingNumber);
    }
    switch (view.getId()) {
      case R.id.key_seven:
        // The digit comes from the button's own label, trimmed, so the label text decides what is
        // dialed.
        stringbuffer.append(keyBoard.keySeven.getText().toString().trim());
        break;
      case R.id.key_eight:
        stringbuffer.append(keyBoard.keyEight.getText().toString().trim());
        break;
      case R.id.key_nine:
        stringbuffer.append(keyBoard.keyNine.getText().toString().trim());
        break;
      case R.id.key_four:
        stringbuffer.append(keyBoard.keyFour.getText().toString().trim());
        break;
      case R.id.key_five:
        stringbuffer.append(keyBoard.keyFive.getText().toString().trim());
        break;
      case R.id.key_six:
        stringbuffer.append(keyBoard.keySix.getText().toString().trim());
        break;
      case R.id.key_zero:
        stringbuffer.append(keyBoard.keyZero.getText().toString().trim());
        break;
      case R.id.key_one:
        stringbuffer.append(keyBoard.keyOne.getText().toString().trim());
        break;
      case R.id.key_two:
        stringbuffer.append(keyBoard.keyTwo.getText().toString().trim());
        break;
      case R.id.key_three:
        stringbuffer.append(keyBoard.keyThree.getText().toString().trim());
        break;
      // An unknown view appends nothing but still rewrites pendingNumber and the text.
      default:
        break;
    }
    keyBoard.pendingNumber = stringbuffer.toString();
    keyBoard.phoneText.setText(keyBoard.pendingNumber);
  }
}
