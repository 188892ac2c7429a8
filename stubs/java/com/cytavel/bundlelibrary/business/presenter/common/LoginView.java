// Replacement for the app's bundle library (outside code). Sign-in stand-in: the user counts as
// logged in, so nothing asks a view to log in.
package com.cytavel.bundlelibrary.business.presenter.common;

public interface LoginView {
}
