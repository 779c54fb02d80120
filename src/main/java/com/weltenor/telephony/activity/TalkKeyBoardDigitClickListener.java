/*
 * Appends the tapped key's label to the dial pad's pending number and shows the result in
 * phoneText.
 */
package com.weltenor.telephony.activity;

import android.view.View;

class TalkKeyBoardDigitClickListener implements android.view.View.OnClickListener {

  final IT_TalkKeyBoard keyBoard;

  TalkKeyBoardDigitClickListener(IT_TalkKeyBoard keyBoard) {
    this.keyBoard = keyBoard;
  }

  @Override
  public void onClick(View view) {
    // Rebuilt from pendingNumber on each tap; null counts as empty, so the first key press yields
    // just that one digit.
    StringBuffer number = new StringBuffer();
    if (keyBoard.pendingNumber != null) {
      number.append(keyBoard.pendingNumber);
    }
    switch (view.getId()) {
      case R.id.key_seven:
        // The key's own label is appended after trimming, so a pending "13" and a seven key
        // labeled "7" give "137".
        number.append(keyBoard.keySeven.getText().toString().trim());
        break;
      case R.id.key_eight:
        number.append(keyBoard.keyEight.getText().toString().trim());
        break;
      case R.id.key_nine:
        number.append(keyBoard.keyNine.getText().toString().trim());
        break;
      case R.id.key_four:
        number.append(keyBoard.keyFour.getText().toString().trim());
        break;
      case R.id.key_five:
        number.append(keyBoard.keyFive.getText().toString().trim());
        break;
      case R.id.key_six:
        number.append(keyBoard.keySix.getText().toString().trim());
        break;
      case R.id.key_zero:
        number.append(keyBoard.keyZero.getText().toString().trim());
        break;
      case R.id.key_one:
        number.append(keyBoard.keyOne.getText().toString().trim());
        break;
      case R.id.key_two:
        number.append(keyBoard.keyTwo.getText().toString().trim());
        break;
      case R.id.key_three:
        number.append(keyBoard.keyThree.getText().toString().trim());
        break;
      // An unknown id appends nothing, but a null pendingNumber still becomes "" below.
      default:
        break;
    }
    keyBoard.pendingNumber = number.toString();
    // Both are set so that checks on pendingNumber and intents reading phoneText see the same
    // digits.
    keyBoard.phoneText.setText(keyBoard.pendingNumber);
  }
}
