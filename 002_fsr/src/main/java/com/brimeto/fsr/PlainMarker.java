package com.brimeto.fsr;

/* default */interface PlainMarker {
}
