package app.onboarding;

import b.o.x;

public class StartViewModel extends x {

}
