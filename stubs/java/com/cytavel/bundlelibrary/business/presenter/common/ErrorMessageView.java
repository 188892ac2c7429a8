// Replacement for the app's bundle library (outside code). No caller asks it for anything.
package com.cytavel.bundlelibrary.business.presenter.common;

public interface ErrorMessageView {
}
