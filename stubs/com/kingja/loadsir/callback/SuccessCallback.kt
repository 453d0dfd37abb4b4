// Stand-in for the LoadSir page-state library (com.kingja.loadsir, not served here): the success
// state, which shows the wrapped content itself.
package com.kingja.loadsir.callback

class SuccessCallback : Callback()
