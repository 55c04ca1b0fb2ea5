package com.evderel.dvr.dvrcompanionapp.ui.pair.activity.view
