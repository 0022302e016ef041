/*
 * Builds the tuner's state from Prefs into a StateFlow and saves each setting change to Prefs
 * before updating that state. micPermissionGranted starts or stops a thread that cuts microphone
 * audio into frames, runs detectPitch on each and posts readings to the main thread, where
 * onReading sets the target string and cents. The recorder and thread are owned here and freed in
 * onCleared.
 */
package com.t4a.guitartuner.viewmodel

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.t4a.guitartuner.models.TunerOutput
import com.t4a.guitartuner.models.TuningProvider
import com.t4a.guitartuner.utils.AccountStatus
import com.t4a.guitartuner.utils.Prefs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.concurrent.thread
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * State of the tuner screen, its settings, and the pitch engine that listens to the microphone
 * while micPermissionGranted is true.
 */
class TunerViewModel : ViewModel(), KoinComponent {
    private val prefs: Prefs by inject()
    private val tuningProvider: TuningProvider by inject()

    /**
     * Chosen once from the stored indices, e.g. 0, 1, 0 gives banjo5 in Open G; an index outside
     * TuningProvider's lists throws here.
     */
    private val instrument =
        tuningProvider.families[prefs.lastFamilySelected][prefs.lastInstrumentSelected]
    private val tuning = instrument.tunings[prefs.lastTuningSelected]

    private val _tunerUiState = MutableStateFlow(
        TunerUiState(
            stringDetection = prefs.stringDetection,
            showAdditionalInformation = prefs.showAdditionalInfo,
            leftHandedMode = prefs.leftHandedDisplay,
            referenceFrequency = prefs.referenceTuning,
            sensitivity = prefs.sensitivity,
            targetNote = tuning.notes[0],
            tuning = tuning
        )
    )
    val tunerUiState: StateFlow<TunerUiState> = _tunerUiState

    val tunerOutput = MutableLiveData<TunerOutput>()
    val selectedTuning = MutableLiveData(tuning)
    val selectedInstrument = MutableLiveData(instrument)
    val accountStatus = MutableLiveData<AccountStatus>()
    val gdprCanShowAds = MutableLiveData(false)

    /**
     * True when the account shows ads and consent allows them; it changes only when that does.
     */
    val showAds = MediatorLiveData(false).apply {
        // Runs for either source; a null status counts as no ads, e.g. FREE with consent true
        // gives true, while NO_ADS gives false.
        val update = Observer<Any> {
            val showAds = accountStatus.value?.shouldShowAds() == true && gdprCanShowAds.value == true
            if (value != showAds) value = showAds
        }
        addSource(accountStatus, update)
        addSource(gdprCanShowAds, update)
    }

    val micPermissionGranted = MutableLiveData(false)
    /**
     * True starts the engine, false stops it; each is a no-op when the engine is already in that
     * state.
     */
    private val micPermissionObserver = Observer<Boolean> { if (it) startListening() else stopListening() }

    private var recorder: AudioRecord? = null
    private var listener: Thread? = null
    @Volatile
    private var listening = false
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // observeForever delivers the current false at once, which calls stopListening with no
        // recorder and so does nothing.
        micPermissionGranted.observeForever(micPermissionObserver)
    }

    fun setAccountStatus(accountStatus: AccountStatus) {
        this.accountStatus.value = accountStatus
    }

    fun toggleTunerDropdown() = _tunerUiState.update { it.copy(tunerDropdownOpened = !it.tunerDropdownOpened) }

    fun toggleStringDetection() {
        prefs.stringDetection = !prefs.stringDetection
        _tunerUiState.update { it.copy(stringDetection = prefs.stringDetection) }
    }

    fun setShowAdditionalInformation(show: Boolean) {
        prefs.showAdditionalInfo = show
        _tunerUiState.update { it.copy(showAdditionalInformation = show) }
    }

    fun setLeftHandedMode(leftHanded: Boolean) {
        prefs.leftHandedDisplay = leftHanded
        _tunerUiState.update { it.copy(leftHandedMode = leftHanded) }
    }

    fun setReferenceFrequency(frequency: Int) {
        prefs.referenceTuning = frequency
        _tunerUiState.update { it.copy(referenceFrequency = frequency) }
    }

    fun setSensitivity(sensitivity: Int) {
        prefs.sensitivity = sensitivity
        _tunerUiState.update { it.copy(sensitivity = sensitivity) }
    }

    /**
     * Reads frames of audioBufferSize samples, each bufferOverlap samples into the one before, on
     * a background thread; readings reach the state on the main thread.
     */
    @SuppressLint("MissingPermission") // runs only once the permission is granted
    private fun startListening() {
        if (recorder != null) return
        val sampleRate = prefs.sampleRate
        val frameSize = prefs.audioBufferSize
        val overlap = prefs.bufferOverlap
        // The buffer holds at least one frame of 16-bit samples, two bytes each, or the platform
        // minimum if larger; e.g. 4096 samples need 8192 bytes.
        val audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            maxOf(frameSize * 2, AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT))
        )
        audioRecord.startRecording()
        recorder = audioRecord
        listening = true
        listener = thread(name = "TunerListener") {
            val frame = ShortArray(frameSize)
            var filled = 0
            while (listening) {
                // Reads into the free tail of the frame; a short read only adds to filled.
                val read = audioRecord.read(frame, filled, frameSize - filled)
                if (read < 0) break
                filled += read
                if (filled < frameSize) continue
                val frequency = detectPitch(frame, sampleRate, _tunerUiState.value.sensitivity)
                if (frequency > 0.0) mainHandler.post { onReading(frequency) }
                // Keeps the last overlap samples at the front, e.g. with 4096 and 2048, each frame
                // after the first needs 2048 new samples.
                frame.copyInto(frame, 0, frameSize - overlap, frameSize)
                filled = overlap
            }
        }
    }

    /**
     * stop comes before join so a read waiting for audio returns and the loop can see listening is
     * false; release waits until the thread has ended.
     */
    private fun stopListening() {
        val audioRecord = recorder ?: return
        listening = false
        audioRecord.stop()
        listener?.join()
        audioRecord.release()
        recorder = null
    }

    /**
     * With string detection the target is the tuning's string nearest the reading, otherwise
     * the selected string; cents = 1200 * log2(f / f_target).
     */
    private fun onReading(frequency: Double) {
        val state = _tunerUiState.value
        val reference = state.referenceFrequency.toDouble()
        val notes = state.tuning.notes
        val string = if (state.stringDetection) {
            // Nearest by absolute log ratio, so distance is in pitch, not Hz: 147.0 Hz at 440
            // picks D3 (146.83 Hz) in Open G, about +2.0 cents.
            notes.indices.minBy { abs(ln(frequency / notes[it].frequency(reference))) }
        } else state.selectedString
        val cents = 1200 * log2(frequency / notes[string].frequency(reference))
        _tunerUiState.value = state.copy(
            frequency = frequency, targetNote = notes[string], cents = cents, selectedString = string
        )
        tunerOutput.value = TunerOutput(frequency)
    }

    override fun onCleared() {
        // Removed first so no later value restarts the recorder once the view model is gone.
        micPermissionGranted.removeObserver(micPermissionObserver)
        stopListening()
    }
}

/**
 * Fundamental frequency of a frame by YIN's normalised difference function, or 0.0 when there is
 * no reading: the frame is quieter than sensitivity (0 to 100) allows, from an RMS of 0.1 of full
 * scale at 0 down to 0.00001 at 100, or it has no clear period, as noise has.
 */
fun detectPitch(frame: ShortArray, sampleRate: Int, sensitivity: Int): Double {
    val rms = sqrt(frame.sumOf { (it / 32768.0).pow(2) } / frame.size)
    // Samples are scaled by 32768 to about -1..1; at sensitivity 50 the bar is an RMS of 0.001.
    if (rms < 0.1 * 10.0.pow(-sensitivity / 25.0)) return 0.0
    val half = frame.size / 2
    val difference = DoubleArray(half) { 1.0 }
    var runningSum = 0.0
    // Compares the first half of the frame with itself shifted by tau, so lags reach only half the
    // frame and the work grows with the square of its length.
    for (tau in 1 until half) {
        var sum = 0.0
        for (j in 0 until half) {
            val delta = (frame[j] - frame[j + tau]).toDouble()
            sum += delta * delta
        }
        runningSum += sum
        // Divides by the running mean of earlier differences; a silent prefix with a zero sum
        // gives 1.0 rather than a division by zero.
        difference[tau] = if (runningSum == 0.0) 1.0 else sum * tau / runningSum
    }
    var tau = 2
    // Takes the first lag under 0.15 from 2 on; none, or one at the end, means no pitch, so the
    // lowest readable frequency is about sampleRate over half the frame.
    while (tau < half && difference[tau] >= 0.15) tau++
    if (tau >= half - 1) return 0.0
    while (tau + 2 < half && difference[tau + 1] < difference[tau]) tau++
    val (before, at, after) = Triple(difference[tau - 1], difference[tau], difference[tau + 1])
    val curvature = before - 2 * at + after
    // Parabolic fit through the three points, e.g. 0.2, 0.1 and 0.15 at tau 100 give 100.17, so at
    // 44100 Hz the reading is about 440.3 Hz; a flat or peaked curve keeps tau.
    val period = if (curvature > 0.0) tau + (before - after) / (2 * curvature) else tau.toDouble()
    return sampleRate / period
}
